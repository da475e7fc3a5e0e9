/*
 * Adapts one AigcCreativeActivity into a one-argument Kotlin function that builds content from a
 * ComponentBuilder. The constructor captures the activity. invoke passes the builder and that
 * activity to the static AigcCreativeActivity.buildContent and returns whatever it returns. Both
 * steps first check the shared static patch hook, which can replace them.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import kotlin.jvm.functions.Function1;

public final class ActivityBuilderFunction implements Function1 {
    // Hot-patch hook; when set, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured at construction and passed to buildContent on every invoke. It is public and not
     * final, so it can be reassigned after creation.
     */
    public AigcCreativeActivity activity;

    public ActivityBuilderFunction(AigcCreativeActivity aigcCreativeActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{aigcCreativeActivity});
            // A non-null ConstructorCode means the patched constructor ran: afterSuper is applied
            // and activity is left unassigned.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = aigcCreativeActivity;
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
        // The cast throws ClassCastException for an argument that is not a ComponentBuilder; null
        // passes the cast unchanged.
        return AigcCreativeActivity.buildContent(this.activity, (ComponentBuilder) obj);
    }
}
