/*
 * Holds timing and shape values for an animation in public float fields, which other code reads
 * and writes directly. The constructor fills in defaults, and the two getters turn the fade times
 * from seconds into milliseconds. When a fade time is zero or negative, its getter falls back to a
 * fixed value equal to the constructor's default.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class NewKnowledgeAnimTimes {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public float delaySeconds, loadingSeconds;
    public static ChangeQuickRedirect changeQuickRedirect;
    public float fadeInSeconds;
    public float fadeOutSeconds;
    public float initialScale;
    public float maxAlpha;
    public float maxZoom;
    public float minStep;
    public float midRatio;

    /**
     * Converts seconds to milliseconds with truncation: 0.6 gives 600 and 1.25 gives 1250. Zero or
     * a negative value also gives 600.
     */
    public final long getFadeInDuration() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", long.class);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        if (this.fadeInSeconds <= 0.0f) {
            return 600L;
        }
        return (long) (this.fadeInSeconds * 1000.0f);
    }

    /**
     * Same conversion as the fade-in getter, with 500 ms for zero or negative values.
     */
    public final long getFadeOutDuration() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", long.class);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        if (this.fadeOutSeconds <= 0.0f) {
            return 500L;
        }
        return (long) (this.fadeOutSeconds * 1000.0f);
    }

    /**
     * Sets the defaults, leaving delaySeconds and loadingSeconds at 0; on the ConstructorCode path
     * none of these are assigned.
     */
    public NewKnowledgeAnimTimes() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.initialScale = 0.65f;
        this.fadeInSeconds = 0.6f;
        this.fadeOutSeconds = 0.5f;
        this.maxAlpha = 0.6f;
        this.minStep = 0.1f;
        this.midRatio = 0.5f;
        this.maxZoom = 2.0f;
    }
}
