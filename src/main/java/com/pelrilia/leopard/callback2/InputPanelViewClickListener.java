/*
 * Click listener that passes a tap to InputPanelComponent.onChangeTextClicked with the panel
 * captured at construction and the clicked view. onClick does not call that handler itself: when
 * the patch does not claim the call, it forwards the class, the instance and the view to
 * DexAOPEntry's OnClickListener proxy. __onClick_stub, from the stub interface, runs
 * __onClick_stub_private after its own patch check, and that private method is the only shown code
 * that reaches the handler.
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
 * Click listener for the change text action
 */
public final class InputPanelViewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch redirect; when non-null, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent panel;

    public InputPanelViewClickListener(InputPanelComponent panel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Construction ends after afterSuper when the patch returns a ConstructorCode, so
            // panel stays null unless the patch assigns it.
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
        // The panel comes first and the view second. The view is the one passed into onClick.
        InputPanelComponent.onChangeTextClicked(panel, v);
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
            // No DexAOPCenter flag test is made here. Every click that the patch does not handle
            // goes to the proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InputPanelViewClickListener.class, this, v);
        } catch (Throwable throwable) {
            // The same throwable is rethrown unchanged, checked or unchecked.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked at runtime and the throw needs no throws
        // clause on onClick.
        throw (T) thrown;
    }
}
