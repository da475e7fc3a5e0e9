/*
 * A click listener that holds a MessageReadBottomSheetDialog, and whose work ends in
 * MessageReadBottomSheetDialog.onCancelClick with that dialog and the clicked view. onClick does
 * not call the handler: after the patch check, it passes the listener class, this instance and the
 * view to DexAOPEntry. The stub interface's __onClick_stub leads to __onClick_stub_private, which
 * calls the dialog handler. Each of the three click methods first asks the static patch hook,
 * using its own id string.
 */
package com.pelrilia.leopard.listener;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.message.MessageReadBottomSheetDialog;

public final class ReadBottomSheetDismissListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Patch hook; when set, calls go through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in the constructor. It stays null when patch construction code takes over.
     */
    public MessageReadBottomSheetDialog dialog;

    public ReadBottomSheetDismissListener(MessageReadBottomSheetDialog dialog) {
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

    /**
     * Within this class, only __onClick_stub calls this method. A supported patch result here
     * skips onCancelClick.
     */
    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        MessageReadBottomSheetDialog.onCancelClick(dialog, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        // Every Throwable from this block, checked or not, is passed to rethrow and leaves onClick
        // unchanged.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Hands the click to the DexAOP entry point instead of handling it directly.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ReadBottomSheetDismissListener.class, this, v);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked throwable can be thrown
     * without a throws clause. The erased cast leaves the original object, and the return value is
     * never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
