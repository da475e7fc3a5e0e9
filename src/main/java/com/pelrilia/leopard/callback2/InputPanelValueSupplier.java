/*
 * Adapts one stored InputPanelComponent into a Kotlin no-argument function. invoke calls
 * InputPanelComponent.showHomeCreateEntryPanel2 and returns Unit. A non-null static patchRedirect
 * can supply the result instead under key "1", and the constructor can be taken over under key
 * "0".
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function0;

public final class InputPanelValueSupplier implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    public InputPanelComponent panel;

    /**
     * A non-null ConstructorCode replaces the body through afterSuper(this), leaving panel
     * unassigned.
     */
    public InputPanelValueSupplier(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{inputPanelComponent});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.panel = inputPanelComponent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxyResult.isSupported) {
                // The redirect's result is returned as is, in place of Unit, without calling the
                // panel.
                return proxyResult.result;
            }
        }
        InputPanelComponent.showHomeCreateEntryPanel2(this.panel);
        // Kotlin callers of a Unit-returning Function0 expect Unit.INSTANCE as the value.
        return kotlin.Unit.INSTANCE;
    }
}
