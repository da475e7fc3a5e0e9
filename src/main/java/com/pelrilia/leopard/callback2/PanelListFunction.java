/*
 * Adapts a Kotlin one-argument callback that receives an ArrayList and passes it, with the
 * captured panel, to InputPanelComponent.showHomeCreateEntryPanel4. It returns Unit afterwards.
 * Both the constructor and invoke consult the static changeQuickRedirect hook first, and either
 * may return early through PatchProxy.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class PanelListFunction implements kotlin.jvm.functions.Function1 {

    public InputPanelComponent panel;

    public static ChangeQuickRedirect changeQuickRedirect;

    
    public PanelListFunction(InputPanelComponent panel) {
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
            // When PatchProxy reports the call supported, its result is returned and the list is
            // never shown.
            PatchProxyResult proxyResult = PatchProxy.proxy(p1, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The cast needs an ArrayList specifically. Another List implementation would throw
        // ClassCastException, while null passes.
        com.pelrilia.leopard.chat.input.InputPanelComponent.showHomeCreateEntryPanel4(this.panel, (java.util.ArrayList) p1);
        return kotlin.Unit.INSTANCE;
    }
}
