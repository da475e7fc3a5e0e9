/*
 * Bridges a ComponentCreator to CreativeActivity.assembleComponents, with the activity fixed at
 * construction, so code expecting a one-argument Kotlin function can drive component assembly for
 * that activity. invoke returns whatever the static method returns, unless a loaded patch supplies
 * the result first.
 */
package com.pelrilia.leopard.creativebridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.creative.CreativeActivity;

import kotlin.jvm.functions.Function1;

public final class CreativeCreatorMapper implements Function1 {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Unassigned when the patch redirect handled construction, since the assignment is then
     * skipped.
     */
    public CreativeActivity activity;

    public CreativeCreatorMapper(CreativeActivity activity) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument, the receiver and Object parameter and return types are handed over;
            // only an isSupported result short-circuits the body.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Any argument that is not a ComponentCreator (null aside) fails the cast with
        // ClassCastException.
        return CreativeActivity.assembleComponents(activity, (ComponentCreator) obj);
    }
}
