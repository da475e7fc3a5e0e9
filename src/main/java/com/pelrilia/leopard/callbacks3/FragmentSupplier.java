/*
 * Turns MainFragment.getInputPanelComponent into a zero-argument Kotlin function over one stored
 * MainFragment. Each invoke checks the static changeQuickRedirect first and otherwise returns
 * whatever the delegate returns.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.MainFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor on its fall-through path. It remains null if a redirect's
     * ConstructorCode handled construction.
     */
    public MainFragment fragment;

    public FragmentSupplier(MainFragment mainFragment) {
        // A local copy of the static keeps the null test and proxy call consistent if the field
        // changes concurrently.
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

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Only this and the return type are passed, since invoke has no argument.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The delegate's value is returned without any cast or null check.
        return MainFragment.getInputPanelComponent(this.fragment);
    }
}
