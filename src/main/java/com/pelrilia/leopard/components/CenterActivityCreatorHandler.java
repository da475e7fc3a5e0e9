/*
 * Binds a FlashAppCenterActivity so that FlashAppCenterActivity.assembleComponents can be passed
 * around as a one-argument Kotlin function over a ComponentCreator. The helper's return value
 * becomes the function's result unless a patch on changeQuickRedirect supplies one first.
 */
package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.flashApp.FlashAppCenterActivity;

import kotlin.jvm.functions.Function1;

public final class CenterActivityCreatorHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppCenterActivity activity;

    /**
     * Constructor code from the patch proxy takes over, and activity is then left null unless
     * afterSuper assigns it.
     */
    public CenterActivityCreatorHandler(FlashAppCenterActivity flashAppCenterActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppCenterActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        activity = flashAppCenterActivity;
    }

    @Override
    public final Object invoke(Object componentCreator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(componentCreator, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast fails with ClassCastException for anything other than a ComponentCreator or
        // null.
        return FlashAppCenterActivity.assembleComponents(activity, (ComponentCreator) componentCreator);
    }
}
