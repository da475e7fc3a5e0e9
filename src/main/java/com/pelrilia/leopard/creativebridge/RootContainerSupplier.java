/*
 * Lazily yields the root container view of a CreativeActivity through
 * CreativeActivity.getRootContainerView, which is asked again on every invoke.
 */
package com.pelrilia.leopard.creativebridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.CreativeActivity;

import kotlin.jvm.functions.Function0;

public final class RootContainerSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CreativeActivity activity;

    /**
     * A patch that returns constructor code leaves activity null for later invoke calls.
     */
    public RootContainerSupplier(CreativeActivity activity) {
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

    /**
     * The result is typed Object because Function0 is implemented raw, so any cast to a view type
     * must happen at the call site.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return CreativeActivity.getRootContainerView(this.activity);
    }
}
