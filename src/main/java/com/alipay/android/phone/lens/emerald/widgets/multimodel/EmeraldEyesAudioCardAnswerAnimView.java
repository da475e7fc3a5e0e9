/*
 * Supplies the fixed settings of a Lottie-based view on the audio card: a log tag, a default
 * duration of 1200, an animation id and centred gravity. Each override first offers the call to a
 * hot patch through the static changeQuickRedirect, and falls back to its own constant only when
 * no patch reports that it handled the call.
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

/**
 * 回答卡片内的动效播放视图
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", Product = ":multiplatform-phone-product_lens", Level = "product", ExportJarName = "unknown")
public final class EmeraldEyesAudioCardAnswerAnimView extends BaseLottieView {
    // hot-patch redirect, set by the patch runtime
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Forwards to the base two-argument constructor, which is the signature Android needs to
     * inflate this view from XML.
     */
    public EmeraldEyesAudioCardAnswerAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final String getLogTag() {
        // The redirect is copied to a local so the null check and the proxy call see the same
        // value; when a patch claims this method, its result replaces the constant below.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "EmeraldEyesAudioCardAnswerAnimView";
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
        // This view's default is 1200, shorter than the 2200 the loading view returns from the
        // same override.
        return 1200L;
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
        // Fixed string returned as getLottieId2; the loading view returns a different one.
        return "A*Q4EWQ4UVYa8AAAAAAAAAAAAAegJ2AQ";
    }

    @Override
    public final void applyLayoutParams(FrameLayout.LayoutParams lp, boolean isPortrait) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Proxy arguments are laid out as values first, then their classes, then the return
            // type: lp, isPortrait, LayoutParams.class, boolean.class, void.class.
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
        // isPortrait is not read, so the view is centred in its FrameLayout parent the same way in
        // both orientations.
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
            // With no patch installed this override has no body, so player events stop here.
            boolean isSupported = PatchProxy.proxy(os, this, redirect, "2").isSupported;
        }
    }
}
