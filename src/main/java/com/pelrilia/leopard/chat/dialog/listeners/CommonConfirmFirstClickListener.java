/*
 * Forwards a tap to CommonConfirmDialog.onConfirmClicked for the dialog given at construction.
 * onClick does not call the dialog itself; it hands the click to DexAOPEntry's click proxy, while
 * __onClick_stub, required by the stub interface, leads through __onClick_stub_private to the
 * handler. Every step first checks the static patch hook and returns early when a patch handles
 * it.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.CommonConfirmDialog;

public final class CommonConfirmFirstClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; when set, a patch may take over any method of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dialog whose confirm handler receives each click; set once by the constructor.
     */
    public CommonConfirmDialog dialog;

    public CommonConfirmFirstClickListener(CommonConfirmDialog commonConfirmDialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{commonConfirmDialog});
            if (code != null) {
                code.afterSuper(this);
                // The early return skips the field assignment below, so dialog stays null unless
                // the patch sets it.
                return;
            }
        }
        this.dialog = commonConfirmDialog;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Passes the clicked view along with the stored dialog; a null dialog is handed on as is.
        CommonConfirmDialog.onConfirmClicked(dialog, view);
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CommonConfirmFirstClickListener.class, this, view);
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword only satisfies the compiler, and the
            // original throwable, checked or not, leaves onClick unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
