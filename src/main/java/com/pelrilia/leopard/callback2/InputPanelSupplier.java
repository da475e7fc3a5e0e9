/*
 * Kotlin no-argument function that returns the result of
 * InputPanelComponent.prepareImageUploadPanel for the captured panel. If the static
 * changeQuickRedirect is set and the patch reports isSupported, the patch's result is returned
 * instead and prepareImageUploadPanel is not called.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function0;

/**
 * Supplier for image upload panel
 */
public final class InputPanelSupplier implements Function0 {

    // Hot-patch redirect; when non-null, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent panel;

    public InputPanelSupplier(InputPanelComponent panel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch supplies a ConstructorCode, afterSuper runs and the return skips the
            // assignment, leaving panel null unless the patch sets it.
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
        // The value is passed back as Object, unchecked, just as prepareImageUploadPanel returned
        // it.
        return InputPanelComponent.prepareImageUploadPanel(panel);
    }
}
