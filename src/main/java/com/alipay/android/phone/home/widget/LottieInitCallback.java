/*
 * Receives the result of the asynchronous Lottie load started by
 * AUV2RefreshLoadingWrapContainer.initIcon and installs the finished player into that container.
 * It holds the container, the builder that made the request, and whether playback should start at
 * once. On success without downgrade, it hides the static icon, takes the player from the builder,
 * stores it in the container's lottiePlayer field and adds it to the animation container. Failures
 * and downgrades are only logged, which leaves the static icon in place.
 */
package com.alipay.android.phone.home.widget;

import android.graphics.Rect;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.lottie.AnimationInitCallback;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LottieInitCallback extends AnimationInitCallback {
    public static ChangeQuickRedirect patchRedirect;
    public final BeeLottiePlayerBuilder builder;
    public final boolean autoPlay;
    public final AUV2RefreshLoadingWrapContainer owner;

    public LottieInitCallback(AUV2RefreshLoadingWrapContainer owner, BeeLottiePlayerBuilder beeLottiePlayerBuilder, boolean autoPlay) {
        this.owner = owner;
        this.builder = beeLottiePlayerBuilder;
        this.autoPlay = autoPlay;
    }

    /**
     * Only logs the message; the static icon set by initIcon stays visible and lottiePlayer stays
     * null.
     */
    @Override
    public void onFail(int i, String s) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{i, s, Integer.TYPE, String.class, Void.TYPE}, this, patchRedirect, "1").isSupported) {
            LoggerFactory.getTraceLogger().debug("AUV2RefreshLoadingWrapContainer", "lottie onFail:" + s);
            return;
        }
    }

    @Override
    public void onSuccess(boolean z, Rect rect) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{Boolean.valueOf(z), rect, Boolean.TYPE, Rect.class, Void.TYPE}, this, patchRedirect, "2").isSupported) {
            LoggerFactory.getTraceLogger().debug("AUV2RefreshLoadingWrapContainer", "lottie onSuccess, isDowngrade:" + z);
            // z is logged as the downgrade flag; when it is true nothing is installed, so the
            // container keeps showing its static icon.
            if (!z) {
                // Any exception while installing is logged and swallowed, so the container may be
                // left partly set up, for example with the icon hidden.
                try {
                    this.owner.iconView.setVisibility(View.GONE);
                    this.owner.lottiePlayer = this.builder.getLottiePlayer();
                    this.owner.lottieContainer.addView(this.owner.lottiePlayer);
                    // autoPlay comes from initIcon's argument; playAnimation then loops frames 0
                    // to 39.
                    if (this.autoPlay) {
                        this.owner.playAnimation(0, 39);
                    }
                } catch (Exception e) {
                    LogCatLog.e("AUV2RefreshLoadingWrapContainer", "initIcon error", e);
                }
            }
        }
    }
}
