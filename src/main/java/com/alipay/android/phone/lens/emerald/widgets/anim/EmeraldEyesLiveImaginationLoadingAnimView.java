/*
 * Shows a Lottie loading animation from a bundled asset. When the player reports an event through
 * onPlayerEvent, the view marks itself downgraded and shows a centred AUV2LoadingView spinner.
 * applyLayoutParams only records the downgrade flag it is given. The asset path, default duration
 * and log tag reach BaseLottieView through the overridden getters.
 */
package com.alipay.android.phone.lens.emerald.widgets.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.v2.load.AUV2LoadingView;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Loading animation for live-imagination
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesLiveImaginationLoadingAnimView extends BaseLottieView {
    /**
     * When set, each method's call goes first to PatchProxy, and a supported result replaces the
     * method's own body, including its return value.
     */
    public static ChangeQuickRedirect patchRedirect;
    public AUV2LoadingView loadingView;
    /**
     * Set from applyLayoutParams and forced to true by onPlayerEvent.
     */
    public boolean downgraded;

    public EmeraldEyesLiveImaginationLoadingAnimView(Context context, AttributeSet att) {
        super(context, att);
    }

    @Override
    public final void applyLayoutParams(FrameLayout.LayoutParams params, boolean isDowngrade) {
        if (patchRedirect != null) {
            Object[] objArr = {params, Boolean.valueOf(isDowngrade), FrameLayout.LayoutParams.class, boolean.class, void.class};
			PatchProxyResult proxy = PatchProxy.proxy(objArr, this, patchRedirect, "1");
            if (proxy.isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesLiveImaginationLoadingAnimView", "onAnimationInitAddView, isDowngrade=" + isDowngrade);
        downgraded = isDowngrade;
    }

    @Override
    public final void onPlayerEvent(int what, String event) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(what), event, int.class, String.class, void.class}, this, patchRedirect, "2");
            if (proxy.isSupported) {
                return;
            }
        }
        LogCatLog.e("EmeraldEyesLiveImaginationLoadingAnimView", "onAnimationInitFailure, errorCode=" + what + ", errorMsg=" + event);
        downgraded = true;
        showLoadingView();
    }

    @Override
    public final String getLottieId2() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "3", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "file:///[asset]/lottie/emerald_eyes_live_imagination_loading.json";
    }

    @Override
    public final long getDefaultDuration() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "4", long.class);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        return 3600;
    }

    @Override
    public final String getLogTag() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "5", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "EmeraldEyesLiveImaginationLoadingAnimView";
    }

    /**
     * Creates the spinner only on the first call, wrap-content and centred. On every call it then
     * makes the spinner visible and restarts it, so repeated failures reuse one spinner rather
     * than adding more.
     */
    public final void showLoadingView() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "6", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesLiveImaginationLoadingAnimView", "showLoadingView");
        if (loadingView == null) {
            loadingView = new AUV2LoadingView(getContext());
            loadingView.loadingWhiteAnimation();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            params.gravity = Gravity.CENTER;
            addView(loadingView, params);
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
    }
}
