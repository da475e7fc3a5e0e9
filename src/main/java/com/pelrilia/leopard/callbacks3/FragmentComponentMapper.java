/*
 * Adapts MainFragment.addChatComponent to a one-argument Kotlin function tied to one MainFragment.
 * Each invoke passes that fragment together with the argument, cast to ComponentBuilder. A
 * non-null changeQuickRedirect is consulted first, and its result is returned whenever it marks
 * the call as supported.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.MainFragment;
import com.pelrilia.leopard.component.api.ComponentBuilder;

import kotlin.jvm.functions.Function1;

public final class FragmentComponentMapper implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled in by the constructor. It is left null when a redirect's ConstructorCode handles
     * construction, and null is then forwarded.
     */
    public MainFragment fragment;

    public FragmentComponentMapper(MainFragment mainFragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mainFragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = mainFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument reaches the proxy uncast, so only the fall-through path depends on its
            // runtime type.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Passing anything other than a ComponentBuilder throws ClassCastException here, and only
        // once no redirect has taken the call.
        return MainFragment.addChatComponent(this.fragment, (ComponentBuilder) obj);
    }
}
