/*
 * Kotlin one-argument callback that casts its argument to List, passes it with the captured panel
 * to InputPanelComponent.fetchGraffitiPromptsForImage2, and returns Unit.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class InputPanelListFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent inputPanel;

    public InputPanelListFunction(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With a ConstructorCode from the redirect, afterSuper is called and the panel is not
            // stored by this constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.inputPanel = inputPanelComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            // If the redirect reports the call supported, its result is returned and the panel is
            // never called.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The cast accepts any List implementation. A null argument passes the cast and is
        // forwarded as null.
        InputPanelComponent.fetchGraffitiPromptsForImage2(this.inputPanel, (List) obj);
        // Function1 needs an Object result, so Unit.INSTANCE is returned after the call.
        return kotlin.Unit.INSTANCE;
    }
}
