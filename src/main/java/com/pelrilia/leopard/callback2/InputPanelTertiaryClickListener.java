/*
 * Click listener that sends the tapped View, with the InputPanelComponent captured at
 * construction, to InputPanelComponent.changeInputTypeInspectAsk2. onClick always hands itself to
 * DexAOPEntry, __onClick_stub forwards to the private body, and the constructor and each method
 * first let PatchProxy, through the static changeQuickRedirect, take over and return early.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelTertiaryClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent inputPanel;

    public InputPanelTertiaryClickListener(InputPanelComponent inputPanel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If PatchProxy returns a ConstructorCode, afterSuper(this) runs and inputPanel is not
            // assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.inputPanel = inputPanel;
    }

    private final void __onClick_stub_private(View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Id "2" picks out this private body from "1" for __onClick_stub and "3" for onClick.
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        InputPanelComponent.changeInputTypeInspectAsk2(this.inputPanel, it);
    }

    @Override
    public final void __onClick_stub(View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Stub entry point that reaches the same body as the click path.
        __onClick_stub_private(it);
    }

    @Override
    public final void onClick(View it) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(it, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // No flag is checked, so every click not taken by the redirect goes through the DexAOP
            // entry point.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InputPanelTertiaryClickListener.class, this, it);
        } catch (Throwable undeclared$) {
            // Throwables, checked ones included, leave onClick unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * T is inferred as RuntimeException, so the unchecked cast lets a checked Throwable escape;
     * the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
