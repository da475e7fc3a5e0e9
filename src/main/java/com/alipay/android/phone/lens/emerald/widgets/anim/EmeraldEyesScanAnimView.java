/*
 * Configures a Lottie-based scan animation for BaseLottieView by overriding its hooks. It centers
 * itself in a FrameLayout, names the scan animation asset, a fallback duration, a placeholder
 * image and a log tag, and ignores player events. Each hook returns its fixed value unless
 * changeQuickRedirect is set and PatchProxy reports the call as supported, in which case the
 * proxy's result is returned instead.
 */
package com.alipay.android.phone.lens.emerald.widgets.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesScanAnimView extends BaseLottieView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void applyLayoutParams(FrameLayout.LayoutParams layoutParams, boolean isLandscape) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{layoutParams, Boolean.valueOf(isLandscape), FrameLayout.LayoutParams.class, boolean.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            // 17 is Gravity.CENTER, so the view sits in the middle of its parent on both axes;
            // isLandscape does not change this.
            layoutParams.gravity = 17;
        }
    }

    @Override
    public final String getLottieId2() {
        // A supported proxy result replaces the asset path, so a different animation source is
        // returned without this body running.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "file:///[asset]/lottie/emerald_eyes_scan.json";
    }

    @Override
    public final long getDefaultDuration() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", long.class);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        // A fixed fallback duration given to the base class; unlike the shutter tab view, nothing
        // here reads it from a player.
        return 1600;
    }

    @Override
    public final String getPlaceHolder() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "5", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // A static PNG stored beside the animation JSON, returned to the base class as its
        // placeholder.
        return "file:///[asset]/lottie/emerald_eyes_scan_downgrade.png";
    }

    @Override
    public final String getLogTag() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "6", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "EmeraldEyesScanAnimView";
    }

    public EmeraldEyesScanAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The constructor adds no setup of its own; a proxy-supplied body runs through afterSuper
        // after the base constructor has finished.
        if (changeQuickRedirect != null) {
            Object[] objArr = {context, attrs};
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", objArr);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final void onPlayerEvent(int playerEvent, String value) {
        // Player events are accepted and dropped; the body does nothing whether or not the proxy
        // handles the call.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(playerEvent), value, int.class, String.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
        }
    }
}
