/*
 * Click listener bound to one HomeCreateEntryPanelDialog that leads to
 * HomeCreateEntryPanelDialog.onOutsideClick. onClick does not call that handler itself: after a
 * patch check it passes this listener, typed as the dexaop stub interface, to DexAOPEntry.
 * __onClick_stub and __onClick_stub_private form the chain that ends in onOutsideClick. Each of
 * the three methods passes its own id string to PatchProxy, so a patch can replace them one at a
 * time.
 */
package com.pelrilia.leopard.chat.entry;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog;

public final class EntryPanelDialogClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Non-null when a hot patch redirects methods of this class.
    public static ChangeQuickRedirect $redirectTarget;
    public HomeCreateEntryPanelDialog dialog;

    public EntryPanelDialogClickListener(HomeCreateEntryPanelDialog dialog) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            // A non-null ConstructorCode hands construction to the patch, and the return skips the
            // dialog assignment.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // This is the only place the dialog's handler is reached, with the clicked view passed
        // through unchanged.
        HomeCreateEntryPanelDialog.onOutsideClick(dialog, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Delegates to the private method, which has its own patch check under a different id, so
        // either layer can be patched alone.
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        // Any throwable from the patch check or the DexAOPEntry call is caught and thrown again
        // unchanged by rethrow$, so the try adds no wrapping.
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(EntryPanelDialogClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as is, checked
        // or not; the method never returns normally, and the caller's throw statement exists only
        // to satisfy the compiler.
        throw (T) thrown;
    }
}
