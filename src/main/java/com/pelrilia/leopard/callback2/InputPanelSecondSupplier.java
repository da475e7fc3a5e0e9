/*
 * Adapts InputPanelComponent.invokeHomeCreateAlbumClick to a Kotlin no-argument function that
 * returns Unit on its own path. The constructor captures the panel that invoke passes on. A
 * non-null static redirectTarget lets PatchProxy supply the result instead, which is returned as
 * given.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function0;

public final class InputPanelSecondSupplier implements Function0 {
    public static ChangeQuickRedirect redirectTarget;
    public InputPanelComponent inputPanel;

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        InputPanelComponent.invokeHomeCreateAlbumClick(this.inputPanel);
        // Function0 must yield an Object, so Unit is returned and the call's own result, if it has
        // one, is discarded.
        return kotlin.Unit.INSTANCE;
    }

    public InputPanelSecondSupplier(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.inputPanel = inputPanelComponent;
    }
}
