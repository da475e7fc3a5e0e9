/*
 * Forwards a view click to the static EditFlashAppNameDialog.onDisagreeClick for the dialog given
 * at construction. Each step first consults the hot-patch proxy under its own id: "0" for the
 * constructor, "3" for onClick, "1" for __onClick_stub and "2" for the private body. onClick hands
 * the click to the AOP entry. __onClick_stub, declared by the stub interface, reaches the handler
 * through __onClick_stub_private. A patch that reports isSupported ends the call at that level.
 */
package com.pelrilia.leopard.dialog.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.dialog.EditFlashAppNameDialog;

public final class EditFlashAppNameClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch framework; when present, a patch may take over a method.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Dialog passed to onDisagreeClick; it is left unassigned when a patch takes over
     * construction.
     */
    public EditFlashAppNameDialog dialog;

    public EditFlashAppNameClickListener(EditFlashAppNameDialog dialog) {
        if (quickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(quickRedirect, "0", new Object[]{dialog});
            // When the patch supplies constructor code, afterSuper runs on this instance and the
            // field assignment is skipped.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View view) {
        // A handled result from the patch returns early, so onDisagreeClick runs only for
        // unpatched clicks.
        if (quickRedirect != null && PatchProxy.proxy(view, this, quickRedirect, "2", View.class, void.class).isSupported) {
            return;
        }
        EditFlashAppNameDialog.onDisagreeClick(this.dialog, view);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(EditFlashAppNameClickListener.class, this, view);
        } catch (Throwable throwable) {
            // The original throwable, including a checked one, leaves onClick without being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the same object is thrown; the method never returns
        // its RuntimeException.
        throw (T) thrown;
    }
}
