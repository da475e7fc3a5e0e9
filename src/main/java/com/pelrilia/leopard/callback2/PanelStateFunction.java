/*
 * Adapts a Kotlin no-argument callback that calls InputPanelComponent.startInputPanelAnimation2
 * with the panel captured at construction, then returns Unit. The constructor and invoke both
 * check the static changeQuickRedirect hook first, and PatchProxy may take over either one.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class PanelStateFunction implements kotlin.jvm.functions.Function0 {

    public InputPanelComponent panel;

    public static ChangeQuickRedirect changeQuickRedirect;

    
    public PanelStateFunction(InputPanelComponent panel) {
        super();
        if (changeQuickRedirect != null) {
            // A non-null ConstructorCode ends construction after afterSuper(this), without storing
            // the panel.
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
            // Key "1" covers invoke. A supported result is returned in place of Unit, and the
            // animation call is skipped.
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        com.pelrilia.leopard.chat.input.InputPanelComponent.startInputPanelAnimation2(this.panel);
        return kotlin.Unit.INSTANCE;
    }
}
