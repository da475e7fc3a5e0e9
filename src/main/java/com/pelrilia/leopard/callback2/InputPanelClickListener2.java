/*
 * Click listener whose clicks end in InputPanelComponent.initInputPanelTanView2(panel, view). The
 * call passes through three layers: onClick, which sends the click to DexAOPEntry's proxy;
 * __onClick_stub; and __onClick_stub_private, which calls the panel. Each layer first asks
 * PatchProxy, when changeQuickRedirect is non-null, whether a patch handles the call. A supported
 * result stops that layer from going further.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelClickListener2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent inputPanel;

    public InputPanelClickListener2(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the redirect yields a ConstructorCode, afterSuper is applied and the constructor
            // returns before storing the panel.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.inputPanel = inputPanelComponent;
    }

    private final void __onClick_stub_private(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            // The stored panel and the clicked view are passed in that order to the static panel
            // method.
            InputPanelComponent.initInputPanelTanView2(this.inputPanel, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            // __onClick_stub is the only shown route into __onClick_stub_private, and both steps
            // check for a patch first.
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
                // Unlike the Runnable classes in this package, onClick checks no DexAOPCenter
                // flag. Every unpatched click goes to the proxy.
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InputPanelClickListener2.class, this, view);
            }
        } catch (Throwable thrown) {
            // Throwables from the proxy, checked or not, leave onClick unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked exception be thrown without a throws clause on the
        // callers.
        throw (T) thrown;
    }
}
