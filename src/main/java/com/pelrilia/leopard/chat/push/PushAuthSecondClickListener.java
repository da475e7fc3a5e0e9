/*
 * Click listener bound to one dialog that forwards each click and its view to
 * PushAuthDialog.dispatchCloseClick. It has the same layering as the other push click listeners.
 * onClick checks the quickRedirect hook and then always passes through the DexAOPEntry click
 * proxy. __onClick_stub and the private body each re-check the hook before dispatching.
 */
package com.pelrilia.leopard.chat.push;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PushAuthSecondClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect quickRedirect;
     public PushAuthFloatBar.PushAuthDialog dialog;
    public PushAuthSecondClickListener(PushAuthFloatBar.PushAuthDialog dialog) {
        if ( (quickRedirect != null)) {
            // If the hook returns a ConstructorCode, afterSuper completes setup and dialog stays
            // unassigned by this constructor.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View view){
        if ((quickRedirect != null) && PatchProxy.proxy(view, this, quickRedirect, "2", View.class,Void.TYPE).isSupported) {return;}
        // The dialog goes first, then the view; the dispatcher gets the dialog this listener was
        // built with, not one looked up from the view.
        PushAuthFloatBar.PushAuthDialog.dispatchCloseClick(this.dialog,view);
    }

    @Override
    public final void __onClick_stub(View view){
        if ((quickRedirect != null) && PatchProxy.proxy(view, this, quickRedirect, "1", View.class,Void.TYPE).isSupported) {return;}
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view){
        try {
            if ((quickRedirect != null) && PatchProxy.proxy(view, this, quickRedirect, "3", View.class,Void.TYPE).isSupported) {return;}
            // Nothing after this call runs in onClick, and the proxy's result is not used.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PushAuthSecondClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Throwables propagate unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
