/*
 * Exposes ListComponent.configChatService2 for one captured component as a no-argument function
 * and returns that call's result. A set changeQuickRedirect lets a supporting patch replace either
 * the constructor or invoke.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;

import kotlin.jvm.functions.Function0;

public final class ListComponentStateSupplier implements Function0 {
    /**
     * null means no patch is active, and every member runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent component;

    public ListComponentStateSupplier(ListComponent listComponent) {
        // A hot patch may take over the constructor body.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode ends construction here, before component is assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = listComponent;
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
        // component is passed as stored; if the patched constructor path skipped its assignment,
        // it is null here.
        return ListComponent.configChatService2(this.component);
    }
}
