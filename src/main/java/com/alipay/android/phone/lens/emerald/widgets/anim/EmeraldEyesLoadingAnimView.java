/*
 * Shows a Lottie loading animation from a bundled asset in a square area centred on the view. On
 * any player event it switches to a centred AUV2LoadingView spinner. applyLayoutParams sizes the
 * params passed in and records the downgrade flag; onPlayerEvent forces that flag on and calls
 * showLoadingView.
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

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesLoadingAnimView extends BaseLottieView {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean isDowngrade;
    /**
     * When set, each method first passes its call to PatchProxy and returns the proxy's result if
     * the proxy reports it as supported.
     */
    public static ChangeQuickRedirect patchRedirect;
    public AUV2LoadingView loadingView;
    /**
     * Set from applyLayoutParams and forced to true on any player event.
     */
    public boolean downgraded;

    public EmeraldEyesLoadingAnimView(Context context, AttributeSet att) {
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
        downgraded = isDowngrade;
        int s = Math.max(getWidth(), getHeight());
        params.height=params.width=s;
        params.gravity =  Gravity.CENTER;
    }

    @Override
    public final void onPlayerEvent(int what, String event) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(what), event, int.class, String.class, void.class}, this, patchRedirect, "2");
            if (proxy.isSupported) {
                return;
            }
        }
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
        return "file:///[asset]/lottie/emerald_eyes_loading.json";
    }

    @Override
    public final long getDefaultDuration() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "4", long.class);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        return 2480L;
    }

    @Override
    public final String getLogTag() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "5", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "EmeraldEyesLoadingAnimView";
    }

    /**
     * Builds the spinner once, wrap-content and centred; each call then shows it and restarts it,
     * so repeated calls reuse the same spinner.
     */
    public final void showLoadingView() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "6", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesLoadingAnimView", "showLoadingView");
        if (loadingView == null) {
            loadingView = new AUV2LoadingView(getContext());
            loadingView.loadingWhiteAnimation();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            params.gravity = Gravity.CENTER;
            addView(loadingView, params);
        }
        loadingView.setVisibility( View.VISIBLE);
        loadingView.startLoading();
    }
}
