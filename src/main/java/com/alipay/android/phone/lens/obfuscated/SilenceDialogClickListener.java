/*
 * Routes clicks on views of a LiveCallSilenceDialog to one of the dialog's two handlers, passing
 * the clicked view along. onClick never calls the handler directly: after the redirect hook it
 * always hands the click to DexAOPEntry. __onClick_stub, required by the stub interface, leads to
 * the private body that does the dispatch.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.view.LiveCallSilenceDialog;

public final class SilenceDialogClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Selects which dialog click handler runs
    public final int mode;
    public final LiveCallSilenceDialog dialog;

    public SilenceDialogClickListener(LiveCallSilenceDialog liveCallSilenceDialog, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{liveCallSilenceDialog, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.dialog = (LiveCallSilenceDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.dialog = liveCallSilenceDialog;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the hook reports the click as handled, neither dialog handler is called from this
        // body.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Any non-zero mode, not only 1, selects onHangupClicked; only zero selects
        // onOverlayClicked.
        if (this.mode != 0) {
            this.dialog.onHangupClicked(view);
            return;
        }
        this.dialog.onOverlayClicked(view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the Runnable wrappers, this path tests no DexAOPCenter flag. Every click the
            // hook does not take goes to DexAOPEntry with the class, this listener and the view,
            // and onClick itself never calls the private body.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SilenceDialogClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * T is inferred as unchecked at the call site, so any Throwable from the click path leaves
     * unwrapped and unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
