/*
 * No-argument Kotlin callback that calls InputPanelComponent.runCameraAnimationStart on the
 * InputPanelComponent captured at construction and returns Unit, unless PatchProxy, consulted
 * through the static changeQuickRedirect, takes the call first.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function0;

public final class InputPanelFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent inputPanel;

    public InputPanelFunction(InputPanelComponent inputPanel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If PatchProxy returns a ConstructorCode, afterSuper(this) runs and inputPanel stays
            // unassigned on this path.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.inputPanel = inputPanel;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // When the redirect takes invoke, its result is returned as is, so the caller may
            // receive something other than Unit.
            if (result.isSupported) {
                return result.result;
            }
        }
        InputPanelComponent.runCameraAnimationStart(this.inputPanel);
        return kotlin.Unit.INSTANCE;
    }
}
