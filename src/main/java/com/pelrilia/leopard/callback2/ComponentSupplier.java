/*
 * Kotlin no-argument function that calls InputPanelComponent.showHomeCreateEntryPanelForThumb3 on
 * the held panel and returns Unit, unless a hot patch takes the call first.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function0;

public final class ComponentSupplier implements Function0<Object> {
    // Set by the hot-patch runtime; when present, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent panel;

    /**
     * Patch constructor code, when it is returned, runs afterSuper and skips the panel assignment.
     */
    public ComponentSupplier(InputPanelComponent panel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }

    /**
     * A supported patch result is returned as is; otherwise the call runs for its side effect and
     * Unit.INSTANCE is returned as Function0 requires.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        InputPanelComponent.showHomeCreateEntryPanelForThumb3(this.panel);
        return kotlin.Unit.INSTANCE;
    }
}
