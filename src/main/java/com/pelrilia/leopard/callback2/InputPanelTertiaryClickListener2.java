/*
 * Click listener that sends the tapped View, with the InputPanelComponent captured at
 * construction, to onSelectPictureClick on InputPanelComponent.Companion. onClick always hands
 * itself to DexAOPEntry, __onClick_stub forwards to the private body, and the constructor and each
 * method first let PatchProxy, through the static changeQuickRedirect, take over and return early.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelTertiaryClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent inputPanel;

    public InputPanelTertiaryClickListener2(InputPanelComponent inputPanel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode runs afterSuper(this) and skips assigning inputPanel.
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
        // Id "2" marks this body, apart from "1" for __onClick_stub and "3" for onClick.
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The call goes through the Companion object, not a static method on InputPanelComponent
        // as in the other listeners.
        InputPanelComponent.Companion.onSelectPictureClick(this.inputPanel, it);
    }

    @Override
    public final void __onClick_stub(View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Stub entry point leading to the same body.
        __onClick_stub_private(it);
    }

    @Override
    public final void onClick(View it) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(it, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // With no flag check, every click not taken by the redirect goes through the DexAOP
            // entry point.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InputPanelTertiaryClickListener2.class, this, it);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T, inferred as RuntimeException, lets checked throwables leave onClick
     * unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
