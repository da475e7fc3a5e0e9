/*
 * Kotlin one-argument callback that passes its argument, cast to ArrayList, to
 * InputPanelComponent.showHomeCreateEntryPanelThumbs along with the captured panel, then returns
 * Unit.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class InputPanelArrayListFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent inputPanel;

    public InputPanelArrayListFunction(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode from an installed redirect finishes construction through
            // afterSuper, and inputPanel is not assigned here.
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
            // A supported redirect replaces the whole body, and its result is returned to the
            // Kotlin caller.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Any argument that is not an ArrayList throws ClassCastException here. A null argument
        // passes the cast and reaches the panel method as null.
        InputPanelComponent.showHomeCreateEntryPanelThumbs(this.inputPanel, (ArrayList) obj);
        // Function1.invoke must return an Object, so Unit.INSTANCE stands for "no value" after the
        // call.
        return kotlin.Unit.INSTANCE;
    }
}
