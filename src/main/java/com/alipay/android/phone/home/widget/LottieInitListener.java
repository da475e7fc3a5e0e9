/*
 * Receives the result of one BeeLottiePlayerBuilder's async init and updates the LottieView that
 * started it. On failure it clears and hides the view and reports -1. On success it takes the
 * built player from the same builder, hands it to LottieView.onLottieReady, and reports 2 when the
 * animation was downgraded or 1 otherwise. Either outcome is reported only if the view has a
 * resultCallback.
 */
package com.alipay.android.phone.home.widget;

import android.graphics.Rect;
import android.view.View;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.lottie.AnimationInitCallback;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayer;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * lottie初始化结果回调
 */
@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class LottieInitListener extends AnimationInitCallback {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The builder that issued this callback; onSuccess fetches the finished player from it.
     */
    private final BeeLottiePlayerBuilder builder;
    private final LottieView lottieView;

    public LottieInitListener(LottieView view, BeeLottiePlayerBuilder beeLottiePlayerBuilder) {
        this.lottieView = view;
        this.builder = beeLottiePlayerBuilder;
    }

    @Override
    public void onFail(int i, String str) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(i), str, Integer.TYPE, String.class, Void.TYPE}, this, redirectTarget, "1").isSupported) {
            HomeLoggerUtils.warn("SimpleLottieView", "initView::onFail errorCode:" + i + " errorMsg:" + str);
            // Removing all children and setting GONE clears whatever the view showed and gives up
            // its layout space.
            this.lottieView.removeAllViews();
            this.lottieView.setVisibility(View.GONE);
            if (this.lottieView.resultCallback != null) {
                this.lottieView.resultCallback.onResult(-1);
            }
        }
    }

    @Override
    public void onSuccess(boolean z, Rect rect) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{Boolean.valueOf(z), rect, Boolean.TYPE, Rect.class, Void.TYPE}, this, redirectTarget, "2").isSupported) {
            HomeLoggerUtils.info("SimpleLottieView", "initView::onSuccess isDowngrade:" + z);
            // The player comes from the builder rather than from the callback arguments; the Rect
            // is only received, not used.
            BeeLottiePlayer lottiePlayer = this.builder.getLottiePlayer();
            LottieView.onLottieReady(this.lottieView, lottiePlayer);
            if (this.lottieView.resultCallback != null) {
                // Example: isDowngrade true reports 2, false reports 1.
                this.lottieView.resultCallback.onResult(Integer.valueOf(z ? 2 : 1));
            }
        }
    }
}
