/*
 * Adapts a static FlashAppCenterFragment helper to a Kotlin one-argument function. invoke casts
 * its argument to ComponentBuilder and returns whatever
 * FlashAppCenterFragment.addInputPanelBuilder produces for it. The class has no instance fields,
 * so every instance behaves the same.
 */
package com.pelrilia.leopard.callbacks8;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.ui.FlashAppCenterFragment;

import kotlin.jvm.functions.Function1;

final public class FlashAppCenterBuilderFunction implements Function1 {

    @Override
    public final Object invoke(Object builder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported PatchProxyResult supplies the return value and the direct call below is
            // skipped; an unsupported one lets the call fall through.
            PatchProxyResult result = PatchProxy.proxy(builder, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument that is not a ComponentBuilder fails here with ClassCastException.
        return FlashAppCenterFragment.addInputPanelBuilder((ComponentBuilder) builder);
    }

    public FlashAppCenterBuilderFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    // When set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
}
