/*
 * Kotlin no-argument callback that calls InputPanelComponent.showHomeCreateThumbEntryPanel with
 * the captured panel and returns Unit.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function0;

public final class InputPanelStringFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent inputPanel;

    public InputPanelStringFunction(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a redirect returns a ConstructorCode, afterSuper runs and the constructor returns
            // before assigning inputPanel.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.inputPanel = inputPanelComponent;
    }

    @Override
    public final Object invoke() {
        if (changeQuickRedirect != null) {
            // Since invoke takes no argument, only this object, the redirect, an id and the return
            // type are passed to PatchProxy.
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The panel stored at construction is the only input to the call.
        InputPanelComponent.showHomeCreateThumbEntryPanel(this.inputPanel);
        // Unit.INSTANCE fills the Object return that Function0 requires.
        return kotlin.Unit.INSTANCE;
    }
}
