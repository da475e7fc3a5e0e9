/*
 * A mutable holder for the values a Lottie animation request needs: a lottie id, a placeholder id,
 * a scene name and a stop frame. It has no behaviour beyond getters, setters and toString. Each of
 * these first offers the call to PatchProxy with its own id string and uses the proxy's result
 * when it reports support. Nothing is validated, so any string, including null, and any int is
 * stored as given.
 */
package com.alipay.android.phone.home.widget;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * lottie动画所需参数
 */
@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class LottieParams {
    /**
     * Scene name for the home badge animation, available to callers of setScene; no field is set
     * to it by default.
     */
    public static final String SCENE_HOME_BADGE = "ALIPAY_HOME_BADGE_ANIMATION";
    /**
     * Static hook shared by every instance; while it is null, every accessor reads or writes its
     * field directly.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The string fields start as null and stay null until their setter runs.
     */
    private String lottieId;
    private String placeHolderId;
    private String scene;
    /**
     * Stays 0 until setStopFrame is called; no range is checked, so negative values are kept.
     */
    private int stopFrame;

    public String getLottieId() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.lottieId;
    }

    public String getPlaceHolderId() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.placeHolderId;
    }

    public String getScene() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "3", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.scene;
    }

    public int getStopFrame() {
        if (redirectTarget != null) {
            // With Integer.TYPE as the return type, the proxy result arrives boxed and is unboxed
            // here.
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "4", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.stopFrame;
    }

    public void setLottieId(String str) {
        // When PatchProxy handles the call, the field keeps its previous value; the same holds for
        // every setter below.
        if (redirectTarget == null || !PatchProxy.proxy(str, this, redirectTarget, "5", String.class, Void.TYPE).isSupported) {
            this.lottieId = str;
        }
    }

    public void setPlaceHolderId(String str) {
        if (redirectTarget == null || !PatchProxy.proxy(str, this, redirectTarget, "6", String.class, Void.TYPE).isSupported) {
            this.placeHolderId = str;
        }
    }

    public void setScene(String str) {
        if (redirectTarget == null || !PatchProxy.proxy(str, this, redirectTarget, "7", String.class, Void.TYPE).isSupported) {
            this.scene = str;
        }
    }

    public void setStopFrame(int i) {
        if (redirectTarget == null || !PatchProxy.proxy(Integer.valueOf(i), this, redirectTarget, "8", Integer.TYPE, Void.TYPE).isSupported) {
            this.stopFrame = i;
        }
    }

    @Override
    public String toString() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "9", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Unset strings print as null inside the quotes. For example, a fresh instance gives
        // LottieParams{lottieId='null', placeHolderId='null', scene='null', stopFrame=0}.
        return "LottieParams{lottieId='" + this.lottieId + '\'' + ", placeHolderId='" + this.placeHolderId + '\'' + ", scene='" + this.scene + '\'' + ", stopFrame=" + this.stopFrame + '}';
    }
}
