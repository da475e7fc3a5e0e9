/*
 * Wraps a DraggablePostDetailPanel in a no-argument Kotlin function that returns
 * DraggablePostDetailPanel.getPanelTranslationY for that panel. The value is read each time invoke
 * runs, not captured at construction. Both the constructor and invoke can be replaced through
 * PatchProxy when the static redirect target is set.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.DraggablePostDetailPanel;

import kotlin.jvm.functions.Function0;

public final class DraggablePanelGetterFunction implements Function0 {
    public static ChangeQuickRedirect $redirectTarget;
    public DraggablePostDetailPanel panel;


    public DraggablePanelGetterFunction(DraggablePostDetailPanel panel) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Not reached when the proxy supplies constructor code; panel then stays null unless
        // afterSuper sets it.
        this.panel = panel;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxyResult.isSupported) {
                // A supported proxy result is returned in place of the panel's value.
                return proxyResult.result;
            }
        }
        return DraggablePostDetailPanel.getPanelTranslationY(panel);
    }

}
