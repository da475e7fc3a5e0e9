/*
 * Adapts a Kotlin one-argument callback that receives an Integer. It passes that value, the
 * captured panel and a boolean fixed at construction to
 * InputPanelComponent.onImageUploadPanelUpdated. Unlike the Unit-returning wrappers, invoke
 * returns whatever that method returns. The static changeQuickRedirect hook is checked first in
 * both the constructor and invoke.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class PanelIndexToggleFunction implements kotlin.jvm.functions.Function1 {

    public InputPanelComponent panel;

    public boolean enabled;

    public static ChangeQuickRedirect changeQuickRedirect;

    
    public PanelIndexToggleFunction(InputPanelComponent panel, boolean enabled) {
        super();
        if (changeQuickRedirect != null) {
            // The boolean is boxed for the hook's Object array. A non-null ConstructorCode leaves
            // panel and enabled unassigned.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{panel, Boolean.valueOf(enabled)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
        this.enabled = enabled;
    }

    public final java.lang.Object invoke(java.lang.Object p1) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(p1, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // A non-Integer argument throws ClassCastException here, while null passes the cast. The
        // callee's result goes straight back to the caller.
        return com.pelrilia.leopard.chat.input.InputPanelComponent.onImageUploadPanelUpdated(this.panel, this.enabled, (Integer) p1);
    }
}
