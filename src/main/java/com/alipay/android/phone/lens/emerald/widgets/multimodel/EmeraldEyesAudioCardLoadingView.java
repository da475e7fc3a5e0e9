/*
 * Configures a Lottie view with the same structure as the answer animation view, differing only in
 * its log tag, a longer default duration of 2200 and its animation id. Every override checks the
 * static changeQuickRedirect first and returns the patch's result when the patch reports that it
 * handled the call; otherwise it returns the class's own constant.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.emerald.widgets.anim.BaseLottieView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", Product = ":multiplatform-phone-product_lens", Level = "product", ExportJarName = "unknown")
public final class EmeraldEyesAudioCardLoadingView extends BaseLottieView {
    // hot-patch redirect, set by the patch runtime
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Two-argument form needed for XML inflation; all setup is left to the base class.
     */
    public EmeraldEyesAudioCardLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final String getLogTag() {
        // Local copy of the static redirect keeps the null check and the proxy call consistent if
        // the field changes between them.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "EmeraldEyesAudioCardLoadingView";
    }

    @Override
    public final long getDefaultDuration() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        // Default of 2200, compared with 1200 in the answer animation view.
        return 2200L;
    }

    @Override
    public final String getLottieId2() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Constant id handed back from getLottieId2; it must differ from the answer view's id for
        // the two views to show different content.
        return "A*lZUYQIUjzNoAAAAAAAAAAAAAegJ2AQ";
    }

    @Override
    public final void applyLayoutParams(FrameLayout.LayoutParams lp, boolean isPortrait) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Values at indexes 0 and 1, their types at 2 and 3, and the return type void at 4,
            // the layout PatchProxy expects for a two-argument method.
            Object[] os = new Object[5];
            os[0] = lp;
            os[2] = FrameLayout.LayoutParams.class;
            os[1] = isPortrait;
            os[3] = boolean.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Orientation is ignored; gravity is centred in every case.
        lp.gravity = Gravity.CENTER;
    }

    @Override
    public final void onPlayerEvent(int type, String info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = type;
            os[2] = int.class;
            os[1] = info;
            os[3] = String.class;
            os[4] = void.class;
            // Without a patch the event is neither handled nor logged.
            boolean isSupported = PatchProxy.proxy(os, this, redirect, "2").isSupported;
        }
    }
}
