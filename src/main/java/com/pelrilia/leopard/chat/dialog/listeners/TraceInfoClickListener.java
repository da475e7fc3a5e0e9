/*
 * Click handler that forwards a click on a TraceInfoDialog to the static
 * TraceInfoDialog.onCloseClick, with the clicked view. onClick passes the call to DexAOPEntry.
 * __onClick_stub, from the stub interface, runs __onClick_stub_private, which makes the dialog
 * call. The constructor and all three click methods first let a set patch redirect take over.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.TraceInfoDialog;

public final class TraceInfoClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only when no patch ConstructorCode ends construction early; onCloseClick receives
     * it as stored, including null in that patched case.
     */
    public TraceInfoDialog dialog;

    public TraceInfoClickListener(TraceInfoDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        TraceInfoDialog.onCloseClick(this.dialog, it);
    }

    @Override
    public final void __onClick_stub(View it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(it, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(it);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(it, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The dialog's handler is reached in this class only from __onClick_stub, not directly
            // from onClick.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TraceInfoClickListener.class, this, it);
        } catch (Throwable undeclared$) {
            // onClick declares no checked exceptions, so rethrow$ lets any throwable escape
            // unwrapped. Its RuntimeException return type only makes this throw statement legal.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
