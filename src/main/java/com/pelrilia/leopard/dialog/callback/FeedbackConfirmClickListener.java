/*
 * Forwards a view click to the static FeedbackConfirmDialog.handleDelete, passing the dialog
 * captured at construction. Each entry point checks the hot-patch proxy under its own id: "0" for
 * the constructor, "3" for onClick, "1" for __onClick_stub and "2" for __onClick_stub_private.
 * onClick gives the click to the AOP entry with this class and instance. __onClick_stub, the stub
 * interface method, runs the handler through the private method. A patch that reports isSupported
 * ends the call at that level.
 */
package com.pelrilia.leopard.dialog.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.dialog.FeedbackConfirmDialog;

public final class FeedbackConfirmClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch framework; when present, a patch may take over a method.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Dialog handed to handleDelete; it stays unassigned when a patch takes over construction.
     */
    public FeedbackConfirmDialog dialog;

    public FeedbackConfirmClickListener(FeedbackConfirmDialog dialog) {
        if (quickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(quickRedirect, "0", new Object[]{dialog});
            // When the patch returns constructor code, afterSuper runs on this instance and the
            // dialog is not stored.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View view) {
        // Returning on a handled result keeps handleDelete from running alongside a patch.
        if (quickRedirect != null && PatchProxy.proxy(view, this, quickRedirect, "2", View.class, void.class).isSupported) {
            return;
        }
        FeedbackConfirmDialog.handleDelete(this.dialog, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        if (quickRedirect != null && PatchProxy.proxy(view, this, quickRedirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            if (quickRedirect != null && PatchProxy.proxy(view, this, quickRedirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(FeedbackConfirmClickListener.class, this, view);
        } catch (Throwable throwable) {
            // The throwable, checked or not, propagates unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast is a no-op and the method never returns; the return type
        // only lets the caller throw.
        throw (T) thrown;
    }
}
