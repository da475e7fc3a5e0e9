/*
 * No-argument Kotlin callback that calls InputPanelComponent.showHomeCreateThumbEntryOnLayout on
 * the InputPanelComponent captured at construction and returns Unit, unless PatchProxy, reached
 * through the static changeQuickRedirect, takes the call first.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function0;

public final class InputPanelSecondaryFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent inputPanel;

    public InputPanelSecondaryFunction(InputPanelComponent inputPanel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode runs afterSuper(this) and leaves inputPanel unassigned on
            // this path.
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
            // A redirected invoke returns the patch result as is, which need not be Unit.
            if (result.isSupported) {
                return result.result;
            }
        }
        InputPanelComponent.showHomeCreateThumbEntryOnLayout(this.inputPanel);
        return kotlin.Unit.INSTANCE;
    }
}
