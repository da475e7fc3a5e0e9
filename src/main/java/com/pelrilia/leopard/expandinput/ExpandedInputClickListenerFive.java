/*
 * Routes a click to ExpandedInputDialog.onReduceRequested for the dialog captured at construction.
 * onClick sends the event to DexAOPEntry, while __onClick_stub, required by the stub interface,
 * runs the private body that calls the dialog handler. The constructor and each of these methods
 * first check the shared static changeQuickRedirect and stop early when PatchProxy reports the
 * call as supported.
 */
package com.pelrilia.leopard.expandinput;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.expand.ExpandedInputDialog;

public final class ExpandedInputClickListenerFive implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ExpandedInputDialog dialog;

    public ExpandedInputClickListenerFive(ExpandedInputDialog dialog) {
        if (changeQuickRedirect != null) {
            // If the patch returns constructor code, afterSuper runs on this object and the
            // constructor returns without assigning dialog here.
            ConstructorCode $redirectParams = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{dialog});
            if ($redirectParams != null) {
                $redirectParams.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View v) {
        if (changeQuickRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.proxy(v, this, changeQuickRedirect2, "2", View.class, void.class).isSupported) {
                return;
            }
        }
        // The captured dialog and the clicked view go straight to the static handler, and neither
        // is checked for null first.
        ExpandedInputDialog.onReduceRequested(dialog, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        if (changeQuickRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.proxy(v, this, changeQuickRedirect2, "1", View.class, void.class).isSupported) {
                return;
            }
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            if (changeQuickRedirect != null) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.proxy(v, this, changeQuickRedirect2, "3", View.class, void.class).isSupported) {
                    return;
                }
            }
            // The event goes to DexAOPEntry with this class and instance, not to __onClick_stub
            // directly.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ExpandedInputClickListenerFive.class, this, v);
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally, so the throw keyword here only satisfies the
            // compiler.
            throw sneakyThrow(throwable);
        }
   }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased T is unchecked, so the original throwable propagates unchanged
        // even when it is a checked exception.
        throw (T) thrown;
    }
}
