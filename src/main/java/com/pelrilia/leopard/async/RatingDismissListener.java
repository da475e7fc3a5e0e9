/*
 * Forwards a dialog's dismissal to RatingDialog.onRatingDialogDismiss together with the stored
 * RatingDialog. onDismiss is the listener entry point: after a redirect check, it always hands
 * this class, this listener and the dismissed DialogInterface to DexAOPEntry's dismiss proxy. The
 * direct path is __onDismiss_stub, declared by the stub interface, which reaches
 * __onDismiss_stub_private; each step checks changeQuickRedirect with its own key first. Any
 * throwable escaping onDismiss is rethrown unchanged.
 */
package com.pelrilia.leopard.async;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.RatingDialog;

public final class RatingDismissListener implements DialogInterface.OnDismissListener,
        DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
    // Patch redirect; when set, PatchProxy may handle a call instead of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor and read on every dismissal; nothing here clears it after the
     * dialog is dismissed.
     */
    public RatingDialog dialog;

    public RatingDismissListener(RatingDialog dialog) {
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

    private final void __onDismiss_stub_private(DialogInterface dialogInterface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patched body takes over only when PatchProxy reports isSupported; otherwise the
        // dismissal goes to RatingDialog below.
        if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        // Two values reach the handler: the captured RatingDialog and the DialogInterface that
        // fired the event, which need not be the same object.
        RatingDialog.onRatingDialogDismiss(this.dialog, dialogInterface);
    }

    @Override // com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub
    public final void __onDismiss_stub(DialogInterface dialogInterface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
            return;
        }
        __onDismiss_stub_private(dialogInterface);
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // The redirect is read into a local once, so the null test and the proxy call use the
            // same value even if the static field changes meanwhile.
            if (redirect != null
                    && PatchProxy.proxy(dialogInterface, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            // No flag decides this: when the redirect declines, dismissal always goes through
            // DexAOPEntry rather than straight to the private body.
            DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(RatingDismissListener.class, this, dialogInterface);
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword only lets the compiler see that this branch
            // ends.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
