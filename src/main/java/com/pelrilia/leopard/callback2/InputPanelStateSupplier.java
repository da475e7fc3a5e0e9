/*
 * Kotlin no-argument function that returns whatever InputPanelComponent.getImageUploadPanel gives
 * for the captured panel. When the static changeQuickRedirect is set and the patch reports
 * isSupported, the patch's result is returned instead and the panel method is never reached.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function0;

/**
 * Supplier returning the image upload panel
 */
public final class InputPanelStateSupplier implements Function0 {

    // Hot-patch redirect; when non-null, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent panel;

    public InputPanelStateSupplier(InputPanelComponent panel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch returns a ConstructorCode, construction ends after afterSuper and panel
            // is not assigned here.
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
        // The result is returned as Object, with no cast or null check, exactly as
        // getImageUploadPanel produced it.
        return InputPanelComponent.getImageUploadPanel(panel);
    }
}
