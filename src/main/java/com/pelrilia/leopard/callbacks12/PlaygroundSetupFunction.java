/*
 * Wraps PlaygroundFragment.setupComponent as a Kotlin one-argument function, so it can be passed
 * wherever a Function1 is expected. invoke returns the setup result unchanged unless the static
 * patch redirect claims the call first. The class holds no instance state, only the redirect that
 * the constructor and invoke both consult.
 */
package com.pelrilia.leopard.callbacks12;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.fragment.PlaygroundFragment;

import kotlin.jvm.functions.Function1;

public final class PlaygroundSetupFunction implements Function1 {
    // Patch redirect for this class; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlaygroundSetupFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no instance fields, the only effect of the patched constructor path is the
            // afterSuper call.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The raw argument, its Object parameter type and the Object return type go to the
            // redirect, and a supported result replaces the default path entirely.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast runs only on the unpatched path: a non-ComponentBuilder argument throws
        // ClassCastException, while null passes through to setupComponent.
        return PlaygroundFragment.setupComponent((ComponentBuilder) obj);
    }

}
