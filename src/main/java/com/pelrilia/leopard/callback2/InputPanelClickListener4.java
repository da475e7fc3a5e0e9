/*
 * Click listener that forwards a tap, together with the panel captured at construction, to
 * InputPanelComponent.Companion.onInputSubmitClick. onClick never calls that handler itself: after
 * its patch check it always passes the class, the instance and the view to DexAOPEntry's
 * OnClickListener proxy. __onClick_stub is the stub-interface entry; after its own patch check it
 * runs __onClick_stub_private, the only shown path to the handler. Each level reads the static
 * changeQuickRedirect and returns early when the patch reports isSupported.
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
 * Click listener for panel submit button
 */
public final class InputPanelClickListener4 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hot-patch redirect; when non-null, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent panel;

    public InputPanelClickListener4(InputPanelComponent panel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch supplies a ConstructorCode, afterSuper is applied and the return skips
            // the assignment, so panel stays null unless the patch fills it.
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
        // The view that was clicked is passed through unchanged, so the handler can tell which
        // view fired.
        InputPanelComponent.Companion.onInputSubmitClick(panel, v);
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
            // Unlike the Runnable classes, no DexAOPCenter flag is tested here. The proxy receives
            // every click that the patch does not claim.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(InputPanelClickListener4.class, this, v);
        } catch (Throwable throwable) {
            // The original throwable propagates as is, including checked ones, because rethrow
            // hides the checked type from the compiler.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op at runtime, so the throw compiles without a
        // throws clause on onClick.
        throw (T) thrown;
    }
}
