/*
 * Reacts to the dismissal of an EmeraldEyesPopupDialog. onDismiss hands the event to DexAOPEntry
 * along with this listener's class. The stub interface also declares __onDismiss_stub, which
 * forwards to the private handler. That handler calls the callback's onShow when a callback was
 * given, then removes the dismiss listener from the dialog so later dismissals of that dialog no
 * longer reach it.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.DialogInterface;

import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialog;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialogCallback;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PopupDismissListener implements DialogInterface.OnDismissListener, DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EmeraldEyesPopupDialog dialog;
    public EmeraldEyesPopupDialogCallback callback;

    /**
     * When a redirect returns constructor code, afterSuper runs and the dialog and callback fields
     * are left unset.
     */
    public PopupDismissListener(EmeraldEyesPopupDialog emeraldEyesPopupDialog, EmeraldEyesPopupDialogCallback emeraldEyesPopupDialogCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{emeraldEyesPopupDialog, emeraldEyesPopupDialogCallback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = emeraldEyesPopupDialog;
        this.callback = emeraldEyesPopupDialogCallback;
    }

    private final void __onDismiss_stub_private(DialogInterface dialogInterface) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(dialogInterface, this, changeQuickRedirect, "2", DialogInterface.class, void.class).isSupported) {
            // A null callback is allowed and only skips the notification.
            EmeraldEyesPopupDialogCallback emeraldEyesPopupDialogCallback = this.callback;
            if (emeraldEyesPopupDialogCallback != null) {
                emeraldEyesPopupDialogCallback.onShow();
            }
            // Runs after the callback step, so the listener is removed even when no callback is
            // set; the dialog field must be non-null here.
            this.dialog.setOnDismissListener(null);
        }
    }

    @Override
    public final void __onDismiss_stub(DialogInterface dialogInterface) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(dialogInterface, this, changeQuickRedirect, "1", DialogInterface.class, void.class).isSupported) {
            __onDismiss_stub_private(dialogInterface);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(dialogInterface, this, changeQuickRedirect, "3", DialogInterface.class, void.class).isSupported) {
                // The dismissal work is not called directly: DexAOPEntry receives this listener's
                // class, this listener and the dialog interface.
                DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(PopupDismissListener.class, this, dialogInterface);
            }
        } catch (Throwable thrown) {
            // Any Throwable from the dispatch is rethrown unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * The erased cast throws the original throwable without wrapping it, and the return type lets
     * callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
