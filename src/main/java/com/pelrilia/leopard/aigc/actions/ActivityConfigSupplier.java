/*
 * Wraps an AigcCreativeActivity as a no-argument Kotlin function that yields the result of
 * AigcCreativeActivity.supplyConfig for that activity. The activity is captured once in the
 * constructor and read on every invoke. Repeated calls therefore ask the activity again; no value
 * is cached.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityConfigSupplier implements Function0 {
    // Hot-patch hook; when set, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AigcCreativeActivity activity;

    public ActivityConfigSupplier(AigcCreativeActivity aigcCreativeActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{aigcCreativeActivity});
            // When the patch hook supplies constructor code, afterSuper runs on this object and
            // the field assignment below is skipped.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = aigcCreativeActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A supported patch result replaces the call to supplyConfig, and its result is
            // returned as is.
            if (result.isSupported) {
                return result.result;
            }
        }
        return AigcCreativeActivity.supplyConfig(this.activity);
    }
}
