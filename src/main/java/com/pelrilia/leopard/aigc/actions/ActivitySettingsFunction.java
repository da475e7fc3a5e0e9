/*
 * Binds an AigcCreativeActivity, an AigcCreativeOptionMode and an int into a one-argument Kotlin
 * function that applies AigcCreativeSettings. On invoke, the three captured values and the
 * incoming settings object go to AigcCreativeActivity.applySettings in that order, and its return
 * value is passed back. The constructor and invoke both check the static patch hook first and
 * return early if it handles them.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeOptionMode;
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeSettings;

import kotlin.jvm.functions.Function1;

public final class ActivitySettingsFunction implements Function1 {
    // Hot-patch hook; when set, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AigcCreativeActivity activity;
    /**
     * Mode and type are fixed per instance, so one instance always applies settings for a single
     * mode and type pair.
     */
    public AigcCreativeOptionMode scenario;
    public int type;

    public ActivitySettingsFunction(AigcCreativeActivity aigcCreativeActivity, AigcCreativeOptionMode aigcSettingsScenario, int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The int is boxed with Integer.valueOf so it fits the Object array; type 3 is passed
            // as Integer 3.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{aigcCreativeActivity, aigcSettingsScenario, Integer.valueOf(type)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = aigcCreativeActivity;
        this.scenario = aigcSettingsScenario;
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A null settings argument passes the cast. Any type other than AigcCreativeSettings
        // throws ClassCastException.
        return AigcCreativeActivity.applySettings(this.activity, this.scenario, this.type, (AigcCreativeSettings) obj);
    }
}
