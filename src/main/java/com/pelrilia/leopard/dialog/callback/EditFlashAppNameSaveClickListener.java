/*
 * Forwards a view click to the static EditFlashAppNameDialog.onAgreeClick, passing the dialog, the
 * name input field and the clicked view in that order. Both references are fixed at construction.
 * Each entry point first consults the hot-patch proxy under its own id: "0" for the constructor,
 * "3" for onClick, "1" for __onClick_stub and "2" for __onClick_stub_private. onClick passes the
 * click to the AOP entry. __onClick_stub, declared by the stub interface, reaches the handler
 * through the private method.
 */
package com.pelrilia.leopard.dialog.callback;

import android.view.View;
import android.widget.EditText;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.dialog.EditFlashAppNameDialog;

public final class EditFlashAppNameSaveClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set by the hot-patch framework; when present, a patch may take over a method.
    public static ChangeQuickRedirect quickRedirect;
    public EditFlashAppNameDialog dialog;
    /**
     * The handler receives the EditText object itself, not a string captured when this listener
     * was built.
     */
    public EditText nameInput;

    public EditFlashAppNameSaveClickListener(EditFlashAppNameDialog dialog, EditText nameInput) {
        if (quickRedirect != null) {
            // The argument array follows the constructor's parameter order, dialog then nameInput.
            ConstructorCode proxy = PatchProxy.proxy(quickRedirect, "0", new Object[]{dialog, nameInput});
            if (proxy != null) {
                // Under a patch, afterSuper takes this instance and neither field is assigned
                // below.
                proxy.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
        this.nameInput = nameInput;
    }

    private final void __onClick_stub_private(View view) {
        // A handled result stops here, so onAgreeClick does not run for a patched click.
        if (quickRedirect != null && PatchProxy.proxy(view, this, quickRedirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Argument order matters: the stored dialog, then the stored input, then the clicked view.
        EditFlashAppNameDialog.onAgreeClick(this.dialog, this.nameInput, view);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(EditFlashAppNameSaveClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Checked exceptions leave onClick as the original object, not wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast changes nothing at runtime; the method never returns its
        // RuntimeException.
        throw (T) thrown;
    }
}
