/*
 * Kotlin no-argument function that, when invoked, calls
 * InputPanelComponent.showHomeCreateEntryPanelDefault on the captured panel and returns Unit. If
 * the static changeQuickRedirect is set and the patch reports isSupported, the patch's result is
 * returned instead and the panel method is not called.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function0;

/**
 * Provider for home create entry panel view
 */
public final class InputPanelProvider implements Function0 {

    // Hot-patch redirect; when non-null, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent panel;

    public InputPanelProvider(InputPanelComponent panel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode ends construction after afterSuper, so panel is left null
            // unless the patch assigns it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        InputPanelComponent.showHomeCreateEntryPanelDefault(panel);
        // Unit.INSTANCE is the value Kotlin expects from a function whose result type is Unit.
        return kotlin.Unit.INSTANCE;
    }
}
