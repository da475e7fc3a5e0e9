/*
 * Adapts MainFragment.configureNewSessionComponent to a one-argument Kotlin function bound to one
 * NewSessionCreativeModeComponent. Each invoke passes the stored component first and the argument,
 * cast to ComponentBuilder, second. A non-null changeQuickRedirect is asked first, and its result
 * is returned whenever it reports the call as supported.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.MainFragment;
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent;
import com.pelrilia.leopard.component.api.ComponentBuilder;

import kotlin.jvm.functions.Function1;

public final class NewSessionBuilderMapper implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor's fall-through path. It stays null if a redirect's ConstructorCode
     * handles construction, and null is then passed to the delegate.
     */
    public NewSessionCreativeModeComponent component;

    public NewSessionBuilderMapper(NewSessionCreativeModeComponent newSessionCreativeModeComponent) {
        // The static is copied once so the null check and proxy call see the same hook.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{newSessionCreativeModeComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = newSessionCreativeModeComponent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The raw argument goes to the proxy before any cast, so a redirect may accept
            // non-builder values.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument that is not a ComponentBuilder raises ClassCastException, but only after no
        // redirect has handled the call.
        return MainFragment.configureNewSessionComponent(this.component, (ComponentBuilder) obj);
    }
}
