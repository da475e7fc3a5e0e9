/*
 * No-argument Kotlin callback that holds an InputPanelLensDetailControl and, on invoke, returns
 * whatever InputPanelComponent.resolveLensDetailControl returns for it. Unlike the other function
 * callbacks here, its result is a real value, not Unit. PatchProxy, through the static
 * changeQuickRedirect, may take the constructor or invoke first.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;
import com.pelrilia.leopard.chat.input.lensdetail.InputPanelLensDetailControl;

import kotlin.jvm.functions.Function0;

public final class LensDetailFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelLensDetailControl lensDetailControl;

    public LensDetailFunction(InputPanelLensDetailControl lensDetailControl) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy returns a ConstructorCode, afterSuper(this) runs and
            // lensDetailControl is not assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lensDetailControl});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.lensDetailControl = lensDetailControl;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // A redirected invoke returns the patch result in place of the resolved value.
                return result.result;
            }
        }
        // The resolved value goes back unchanged to the caller of invoke.
        return InputPanelComponent.resolveLensDetailControl(this.lensDetailControl);
    }
}
