/*
 * Adapts a ListComponent to a no-argument Kotlin function whose invoke returns
 * ListComponent.isReuseFlashAppWebViewEnabled for the stored component. The constructor stores the
 * component and invoke reads it; a patch in redirectTarget can take over either step.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;

import kotlin.jvm.functions.Function0;

public final class ListCountFunction implements Function0 {
    /**
     * Static and shared by all instances; null disables every patch check in this class.
     */
    public static ChangeQuickRedirect redirectTarget;
    public ListComponent listComponent;

    public ListCountFunction(ListComponent listComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // An installed hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            if (code != null) {
                // Construction stops here when a patch provides code, leaving listComponent
                // unassigned by this constructor.
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // A supported patch result is returned in place of the delegate's value.
                return result.result;
            }
        }
        // Evaluated on every invoke, so the value reflects the component's state when called, not
        // when this object was built.
        return ListComponent.isReuseFlashAppWebViewEnabled(this.listComponent);
    }
}
