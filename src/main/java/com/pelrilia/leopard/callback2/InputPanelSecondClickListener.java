/*
 * Click listener that sends a tap to InputPanelComponent.onInputSubmitClick2 with the panel stored
 * at construction and the clicked view. onClick does not call that handler directly: unless the
 * patch claims the call, it passes the class, the instance and the view to DexAOPEntry's
 * OnClickListener proxy. __onClick_stub, from the stub interface, applies its own patch check and
 * then runs __onClick_stub_private, the only shown code that calls the handler. Every method
 * checks the static changeQuickRedirect before doing its own work.
 */
package com.pelrilia.leopard.callback2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

/**
 * Click listener for second submit button
 */
public final class InputPanelSecondClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch redirect; when non-null, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent panel;

    public InputPanelSecondClickListener(InputPanelComponent panel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A ConstructorCode from the patch causes afterSuper and an early return, so panel is
            // not assigned here in that case.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The clicked view is forwarded together with the panel, so the handler receives both.
        InputPanelComponent.onInputSubmitClick2(panel, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // No DexAOPCenter flag is consulted here. The proxy receives every click that the
            // patch leaves unhandled.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InputPanelSecondClickListener.class, this, v);
        } catch (Throwable throwable) {
            // The throwable escapes as the same object, even when it is a checked exception.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable leave onClick without being declared.
        throw (T) thrown;
    }
}
