/*
 * Forwards a view click to the static DeleteCommentDialog.onCancelClick, passing the dialog
 * captured at construction. Each entry point has its own patch checkpoint: "0" for the
 * constructor, "3" for onClick, "1" for __onClick_stub and "2" for __onClick_stub_private. onClick
 * gives the click to the AOP entry. __onClick_stub, the stub interface method, runs the handler
 * through the private method. A patch that reports isSupported at any level stops the call there.
 */
package com.pelrilia.leopard.dialog.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.dialog.DeleteCommentDialog;

public final class DeleteCommentConfirmClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch framework; when present, a patch may take over a method.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Dialog handed to onCancelClick; it stays unassigned here when a patch takes over the
     * constructor.
     */
    public DeleteCommentDialog dialog;

    public DeleteCommentConfirmClickListener(DeleteCommentDialog dialog) {
        if (quickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(quickRedirect, "0", new Object[]{dialog});
            // With a patch result, afterSuper gets this instance and the constructor returns
            // before storing the dialog.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View view) {
        // Checked before the handler so that a patched click never runs onCancelClick in addition
        // to the patch.
        if (quickRedirect != null && PatchProxy.proxy(view, this, quickRedirect, "2", View.class, void.class).isSupported) {
            return;
        }
        DeleteCommentDialog.onCancelClick(this.dialog, view);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(DeleteCommentConfirmClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Errors and checked exceptions pass through unchanged rather than wrapped, because
            // rethrow throws the original object.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast has no runtime effect, and the method never returns; its return type
        // only lets the caller use a throw statement.
        throw (T) thrown;
    }
}
