/*
 * Adapts a Kotlin no-argument callback to InputPanelComponent. It calls ensureImageUploadPanel2
 * with the captured panel and a boolean fixed at construction, then returns Unit. The constructor
 * and invoke both consult the static changeQuickRedirect hook first and may let PatchProxy supply
 * the outcome instead.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class PanelFlagFunction implements kotlin.jvm.functions.Function0 {

    public InputPanelComponent panel;

    /**
     * Fixed per instance, so two callbacks built with true and false keep calling with their own
     * value.
     */
    public boolean enabled;

    public static ChangeQuickRedirect changeQuickRedirect;

    
    public PanelFlagFunction(InputPanelComponent panel, boolean enabled) {
        super();
        if (changeQuickRedirect != null) {
            // The boolean is boxed with Boolean.valueOf to fit the hook's Object array. A returned
            // ConstructorCode skips both field assignments.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{panel, Boolean.valueOf(enabled)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
        this.enabled = enabled;
    }

    public final java.lang.Object invoke() {
        if (changeQuickRedirect != null) {
            // Under key "1", a supported result replaces the whole body, so
            // ensureImageUploadPanel2 is not called.
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        com.pelrilia.leopard.chat.input.InputPanelComponent.ensureImageUploadPanel2(this.panel, this.enabled);
        return kotlin.Unit.INSTANCE;
    }
}
