/*
 * Kotlin one-argument function that passes a String to PublishBottomComponent.handleText together
 * with the stored component, and returns whatever that call returns. A non-null redirectTarget
 * lets a patch answer the call first.
 */
package com.pelrilia.leopard.publish.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.publish.component.PublishBottomComponent;

import kotlin.jvm.functions.Function1;

public final class BottomStringFunction implements Function1 {
    // Set when a hot patch takes over methods of this class.
    public static ChangeQuickRedirect redirectTarget;
    public PublishBottomComponent component;

    public BottomStringFunction(PublishBottomComponent component) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            // A returned ConstructorCode completes construction in place of the body, and
            // component is then left unassigned here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    @Override
    public final Object invoke(Object text) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(text, this, redirect, "1", Object.class, Object.class);
            // When the patch handles key "1", its result is returned as is and handleText is not
            // called.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast throws ClassCastException for any argument that is not a String. A null
        // argument passes the cast unchanged.
        return PublishBottomComponent.handleText(this.component, (String) text);
    }
}
