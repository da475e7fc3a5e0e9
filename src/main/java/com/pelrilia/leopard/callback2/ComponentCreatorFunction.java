/*
 * Adapts InputPanelComponent.createSubComponents to a Kotlin one-argument function. The
 * constructor captures the panel. invoke casts its argument to ComponentCreator, passes both on
 * and returns Unit. A non-null static redirectTarget lets PatchProxy answer either call instead.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;
import com.pelrilia.leopard.component.api.ComponentCreator;

import kotlin.jvm.functions.Function1;

public final class ComponentCreatorFunction implements Function1 {
    /**
     * Shared by every instance; while it is null, both the constructor and invoke run their own
     * bodies.
     */
    public static ChangeQuickRedirect redirectTarget;
    public InputPanelComponent inputPanel;

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument that is not a ComponentCreator fails the cast with ClassCastException before
        // the panel is reached.
        InputPanelComponent.createSubComponents(this.inputPanel, (ComponentCreator) obj);
        return kotlin.Unit.INSTANCE;
    }

    public ComponentCreatorFunction(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelComponent});
            if (code != null) {
                // Once the proxy supplies constructor code, the constructor returns here and
                // inputPanel is left null unless that code sets it.
                code.afterSuper(this);
                return;
            }
        }
        this.inputPanel = inputPanelComponent;
    }
}
