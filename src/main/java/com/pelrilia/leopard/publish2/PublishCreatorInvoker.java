/*
 * Stateless Kotlin one-argument function whose invoke casts its argument to ComponentCreator,
 * hands it to PublishFragment.createComponents and returns the outcome; a supported
 * changeQuickRedirect result under key "1" is returned instead.
 */
package com.pelrilia.leopard.publish2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.flashApp.fragment.record.publish.PublishFragment;

import kotlin.jvm.functions.Function1;

public final class PublishCreatorInvoker implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PublishCreatorInvoker() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Key "0" belongs to the constructor; with no arguments, only the hook itself is
            // passed.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object componentCreator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(componentCreator, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A wrong argument type fails here with ClassCastException before createComponents runs;
        // null is passed on.
        return PublishFragment.createComponents((ComponentCreator) componentCreator);
    }
}
