/*
 * Wraps an InputPanelComponent as a Kotlin Function0 whose invoke returns the result of the static
 * InputPanelComponent.showGraffitiPromptRecommend. A PatchProxy check through the static
 * $redirectTarget comes first. Unlike the Runnable and listener classes, there is no DexAOP
 * routing and no rethrow wrapper.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function0;

public final class PanelValueSupplier implements Function0 {
    
    /**
     * Static and shared. While it is null, invoke always calls the component method.
     */
    public static ChangeQuickRedirect $redirectTarget;
    
    public InputPanelComponent panel;
    
    public PanelValueSupplier(InputPanelComponent panel) {
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // If a ConstructorCode is returned, panel is never set and invoke later passes null.
            final ConstructorCode _d = PatchProxy.proxy(redirect, "0", new Object[] { panel });
            if (_d != null) {
                _d.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }
    
    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // When the redirect is supported, its result is returned as is, even if null, and the
            // component method is not called.
            PatchProxyResult _r = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (_r.isSupported) {
                return _r.result;
            }
        }
        return InputPanelComponent.showGraffitiPromptRecommend(this.panel);
    }
}
