/*
 * Adapts a Kotlin one-argument callback that receives an Integer and hands it, with the captured
 * panel, to InputPanelComponent.applyImageUploadPanelMode. It returns Unit afterwards. The
 * constructor and invoke each check the static changeQuickRedirect hook first, and PatchProxy may
 * answer in place of the body.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class PanelIntegerFunction implements kotlin.jvm.functions.Function1 {

    public InputPanelComponent panel;

    public static ChangeQuickRedirect changeQuickRedirect;

    
    public PanelIntegerFunction(InputPanelComponent panel) {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{panel});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }

    public final java.lang.Object invoke(java.lang.Object p1) {
        if (changeQuickRedirect != null) {
            // Key "1" identifies invoke. A supported result is returned as-is, and the mode is not
            // applied.
            PatchProxyResult proxyResult = PatchProxy.proxy(p1, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Any argument other than an Integer fails the cast with ClassCastException. A null one
        // passes through to the callee.
        com.pelrilia.leopard.chat.input.InputPanelComponent.applyImageUploadPanelMode(this.panel, (Integer) p1);
        return kotlin.Unit.INSTANCE;
    }
}
