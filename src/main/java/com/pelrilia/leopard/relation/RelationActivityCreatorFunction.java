/*
 * A stateless one-argument Kotlin function that casts its argument to ComponentCreator and returns
 * the result of FlashAppUserRelationActivity.c on it. The constructor and invoke each yield to a
 * patch when changeQuickRedirect is set and the patch claims the call.
 */
package com.pelrilia.leopard.relation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.flashApp.user.relation.FlashAppUserRelationActivity;

import kotlin.jvm.functions.Function1;

public final class RelationActivityCreatorFunction
        implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RelationActivityCreatorFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Nothing is stored, so a returned ConstructorCode only runs afterSuper before the
            // constructor returns.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object creator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(creator, this, redirect, "1", Object.class, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // An argument that is not a ComponentCreator throws ClassCastException here, while null
        // reaches c unchanged.
        return FlashAppUserRelationActivity.c((ComponentCreator) creator);
    }
}
