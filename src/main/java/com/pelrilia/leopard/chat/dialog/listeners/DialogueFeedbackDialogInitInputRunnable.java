/*
 * Calls DialogueFeedbackDialog$initInput$1.resetToastShow with the dialog stored at construction.
 * run either passes itself to DexAOPEntry's Runnable proxy or runs the body directly, depending on
 * a bit of DexAOPCenter.sFlag; __run_stub, from the stub interface, takes the direct route through
 * __run_stub_private when unpatched. The static patch hook is checked first in each of these.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.DialogueFeedbackDialog;
import com.pelrilia.leopard.chat.dialog.DialogueFeedbackDialog$initInput$1;

public final class DialogueFeedbackDialogInitInputRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, a patch may take over any method of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dialog handed to resetToastShow each time the runnable runs.
     */
    public DialogueFeedbackDialog dialog;

    public DialogueFeedbackDialogInitInputRunnable(DialogueFeedbackDialog dialogueFeedbackDialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialogueFeedbackDialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialogueFeedbackDialog;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // resetToastShow is static on DialogueFeedbackDialog$initInput$1, so the dialog is passed
        // in rather than used as the receiver.
        DialogueFeedbackDialog$initInput$1.resetToastShow(dialog);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Goes through the AOP proxy only when Runnable interception is switched on.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DialogueFeedbackDialogInitInputRunnable.class, this);
                return;
            }
            // Direct path: with sFlag 1, 1 & 2 is 0, so the body runs here; with sFlag 3, 3 & 2 is
            // 2 and the proxy branch above is taken instead.
            __run_stub_private();
        } catch (Throwable throwable) {
            // The same throwable is rethrown, checked or not.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
