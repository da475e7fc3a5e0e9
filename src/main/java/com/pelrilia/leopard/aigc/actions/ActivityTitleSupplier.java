/*
 * Returns AigcCreativeActivity.supplyTitle for one captured activity through a no-argument Kotlin
 * function. The constructor stores the activity, and each invoke calls supplyTitle again with it
 * and returns the result. A set static patch hook is checked first; when it reports support, its
 * result replaces the call.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityTitleSupplier implements Function0 {
    // Hot-patch hook; when set, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AigcCreativeActivity activity;

    public ActivityTitleSupplier(AigcCreativeActivity aigcCreativeActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{aigcCreativeActivity});
            if (code != null) {
                // On patched construction, afterSuper runs and activity keeps its default null
                // value.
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
            if (result.isSupported) {
                return result.result;
            }
        }
        return AigcCreativeActivity.supplyTitle(this.activity);
    }
}
