/*
 * Click listener that sends a click to SquareListErrorComponent.onRetryClick, together with the
 * component it was built with. onClick passes the click to DexAOPEntry, __onClick_stub is the stub
 * interface's entry point, and __onClick_stub_private makes the retry call. Each step first lets
 * PatchProxy take the call over when changeQuickRedirect is set.
 */
package com.pelrilia.leopard.square.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.SquareListErrorComponent;

public final class ErrorRetryClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Component handed back to onRetryClick along with the clicked view; set only on the
     * constructor's normal path.
     */
    public SquareListErrorComponent errorComponent;

    public ErrorRetryClickListener(SquareListErrorComponent squareListErrorComponent) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // If PatchProxy returns constructor code, afterSuper runs on this and the early return
            // leaves errorComponent null.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{squareListErrorComponent});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.errorComponent = squareListErrorComponent;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The retry call is skipped only when a redirect is set and PatchProxy reports the call as
        // supported.
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(view, this, changeQuickRedirect2, "2", View.class, void.class).isSupported) {
            SquareListErrorComponent.onRetryClick(this.errorComponent, view);
        }
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(view, this, changeQuickRedirect2, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 == null || !PatchProxy.proxy(view, this, changeQuickRedirect2, "3", View.class, void.class).isSupported) {
                // No flag decides the route here: every click not taken over goes to DexAOPEntry.
                // Inside this class, onRetryClick is reached only via __onClick_stub, so the retry
                // happens only if that entry calls back into it.
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ErrorRetryClickListener.class, this, view);
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so the erased cast never fails and the
        // original throwable leaves unchanged.
        throw (T) thrown;
    }
}
