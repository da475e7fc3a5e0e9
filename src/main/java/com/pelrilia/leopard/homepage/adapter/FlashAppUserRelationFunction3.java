/*
 * Wraps FlashAppUserInfoComponentV2.onUserRelationChanged as a Kotlin three-argument function
 * bound to one component. When the static changeQuickRedirect is set, invoke packs its arguments
 * into one array for PatchProxy and returns the proxied result if isSupported. Otherwise it casts
 * the arguments to a String and two FlashAppUserRelationType values and returns the handler's
 * result.
 */
package com.pelrilia.leopard.homepage.adapter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.homepage.FlashAppUserInfoComponentV2;
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationType;

import kotlin.jvm.functions.Function3;

public final class FlashAppUserRelationFunction3 implements Function3 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppUserInfoComponentV2 component;

    public FlashAppUserRelationFunction3(FlashAppUserInfoComponentV2 component) {
        // With a ConstructorCode from PatchProxy, afterSuper completes construction and component
        // is not assigned here.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A hot patch may take over construction.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    @Override
    public final Object invoke(Object text, Object firstType, Object secondType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments, then their types, then the return type.
            Object[] args = new Object[7];
            args[0] = text;
            args[3] = Object.class;
            args[1] = firstType;
            args[4] = Object.class;
            args[2] = secondType;
            args[5] = Object.class;
            args[6] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Each cast throws ClassCastException on a wrongly typed argument, while null values pass
        // the casts unchanged.
        return FlashAppUserInfoComponentV2.onUserRelationChanged(component, (String) text, (FlashAppUserRelationType) firstType,
                (FlashAppUserRelationType) secondType);
    }
}
