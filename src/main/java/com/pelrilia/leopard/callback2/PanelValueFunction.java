/*
 * Adapts a Kotlin no-argument callback that calls InputPanelComponent.showHomeCreateEntryPanel3
 * with the captured panel, then returns Unit. The constructor and invoke first check the static
 * changeQuickRedirect hook, and PatchProxy can answer in place of either body.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class PanelValueFunction implements kotlin.jvm.functions.Function0 {

    public InputPanelComponent panel;

    public static ChangeQuickRedirect changeQuickRedirect;

    
    public PanelValueFunction(InputPanelComponent panel) {
        super();
        if (changeQuickRedirect != null) {
            // When a ConstructorCode is returned, afterSuper(this) runs and the panel stays
            // unassigned by this constructor.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{panel});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }

    public final java.lang.Object invoke() {
        if (changeQuickRedirect != null) {
            // A supported patch result is returned unchanged, and showHomeCreateEntryPanel3 is not
            // reached.
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        com.pelrilia.leopard.chat.input.InputPanelComponent.showHomeCreateEntryPanel3(this.panel);
        return kotlin.Unit.INSTANCE;
    }
}
