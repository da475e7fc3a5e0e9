/*
 * Holds the tunable settings of a voice-reactive visual effect, seeded by the constructor, and
 * exposes them in two ways. getCurveParams copies a subset of them into a map keyed by
 * underscore-prefixed parameter names, and getImageUrl picks one of two asset URLs by the current
 * UI mode. Every method, the constructor included, first checks changeQuickRedirect and lets a
 * loaded patch supply the result. The fields are public and mutable, so callers can change the
 * defaults before reading either method.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate;
import com.pelrilia.leopard.infra.compat.theme.UiMode;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class VoiceMarsSource {
    // Hot-patch redirect; when set, calls are routed to the loaded patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String darkImageUrl;
    public String lightImageUrl;
    public String effectName;
    public float audioMin;
    public float audioMax;
    public float audioCurveInfluence;
    public float curveStrength;
    public float glowWidth;
    public float curveAngle;
    public float glowBaseRatio;
    public float lineWidth;
    public float dynamicWidthBase;
    public float dynamicWidthSpeed;
    public float dynamicCurve;
    public float dynamicWidthCenter;

    /**
     * Builds a new map on each call, so a caller may change it without touching this object. It
     * holds ten entries, each float autoboxed to Float; with the constructor defaults, for
     * example, _AudioMin maps to 40.0 and _AudioMax to 70.0. A supported patch result is returned
     * as it is instead.
     */
    public final HashMap getCurveParams() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", HashMap.class);
            if (result.isSupported) {
                return (HashMap) result.result;
            }
        }
        HashMap hashMap = new HashMap();
        hashMap.put("_AudioMin", audioMin);
        hashMap.put("_AudioMax", audioMax);
        hashMap.put("_AudioCurveInfluence", audioCurveInfluence);
        hashMap.put("_CurveAngle", curveAngle);
        // The two dynamic switches are stored as floats, not booleans, so by default the map
        // carries 1.0 under both keys.
        hashMap.put("_IsDynamicCurve", dynamicCurve);
        hashMap.put("_IsDynamicWidthCenter", dynamicWidthCenter);
        hashMap.put("_DynamicWidthSpeed", dynamicWidthSpeed);
        hashMap.put("_GlowBaseRatio", glowBaseRatio);
        hashMap.put("_GlowWidth", glowWidth);
        hashMap.put("_LineWidth", lineWidth);

        return hashMap;
    }

    public final String getImageUrl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        UiMode uiMode = AppCompatDelegate
                .INSTANCE
                .getUiMode();

        if (uiMode == UiMode.DARK) {
            LogCatLog.d("VoiceMarsSource", "DARK");
            return this.darkImageUrl;
        }
        if (uiMode == UiMode.LIGHT) {
            LogCatLog.d("VoiceMarsSource", "LIGHT");
            return this.lightImageUrl;
        }
        // Fallback for any other mode, a null result included, so the dark asset is returned
        // unless LIGHT is reported.
        return this.darkImageUrl;
    }

    public VoiceMarsSource() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch supplies constructor code, afterSuper runs it and the defaults below
            // are skipped, leaving the fields at Java defaults (null strings, 0.0 floats) unless
            // the patch sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.darkImageUrl = "https://assets.example/effects/voice_dark";
        this.lightImageUrl = "https://assets.example/effects/voice_light";
        this.effectName = "effect_2";
        this.audioMin = 40.0F;
        this.audioMax = 70.0F;
        this.audioCurveInfluence = 0.50F;
        this.curveStrength = 1.0F;
        this.glowWidth = 0.4F;
        this.curveAngle = 0.35F;
        this.glowBaseRatio = 0.8F;
        this.lineWidth = 0.08F;
        this.dynamicWidthBase = 0.5F;
        this.dynamicWidthSpeed = 5.0F;
        this.dynamicCurve = 1.0F;
        this.dynamicWidthCenter = 1.0F;
    }
}
