/*
 * Supplies a BaseLottieView with the settings for a notepad loading animation: a bundled asset
 * path, a default duration of 2280, a log tag, and centered layout params. Each method can be
 * replaced through PatchProxy before its body runs. Player events are passed to the proxy and
 * otherwise ignored.
 */
package com.alipay.android.phone.lens.emerald.widgets.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 笔记加载 View。
 * @see BaseLottieView
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesFilterNotepadLoadingView extends BaseLottieView {
    /**
     * When set, each method offers its key to PatchProxy and returns early with the proxy's result
     * if that result is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public EmeraldEyesFilterNotepadLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final long getDefaultDuration() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        // Fixed fallback duration for this animation.
        return 2280;
    }

    @Override
    public final String getLogTag() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "EmeraldEyesFilterNotepadLoadingView";
    }

    @Override
    public final String getLottieId2() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Loads from the app's bundled assets, not from a remote id.
        return "file:///[asset]/lottie/emerald_eyes_filter_notepad_loading.json";
    }

    @Override
    public final void onPlayerEvent(int event, String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = event;
            os[2] = int.class;
            os[1] = message;
            os[3] = String.class;
            os[4] = void.class;
            // The proxy result is read but not acted on, so this method has no effect beyond the
            // proxy call.
            boolean isSupported = PatchProxy.proxy(os, this, redirect, "1").isSupported;
        }
    }

    @Override
    public final void applyLayoutParams(FrameLayout.LayoutParams layoutParams, boolean success) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = layoutParams;
            os[2] = FrameLayout.LayoutParams.class;
            os[1] = success;
            os[3] = boolean.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "0").isSupported) {
                return;
            }
        }
        // The view is centered whatever the success flag says.
        layoutParams.gravity = Gravity.CENTER;
    }
}
