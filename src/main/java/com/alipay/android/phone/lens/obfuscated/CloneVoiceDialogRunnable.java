/*
 * Defers one of three actions on a LiveCallCloneVoiceDialog until the Runnable runs, picked by the
 * action code given at construction. run, __run_stub and the private body each check the static
 * changeQuickRedirect first, and skip their work when it is set and PatchProxy reports
 * isSupported. Otherwise run either hands itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag
 * is set, or calls the private body, which switches on action.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.ui.LiveCallCloneVoiceDialog;

public final class CloneVoiceDialogRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the dialog call: 0 dismisses, 1 resets after an empty upload, and every other value
     * resets after an upload failure.
     */
    public final int action;
    public final LiveCallCloneVoiceDialog dialog;

    public CloneVoiceDialogRunnable(LiveCallCloneVoiceDialog dialog, int action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{dialog, Integer.valueOf(action)});
            if (constructorCode != null) {
                // A patched constructor takes the field values from ConstructorCode by index, 0
                // for action and 1 for dialog, instead of from the arguments.
                this.action = (Integer) constructorCode.getFieldValue(0);
                this.dialog = (LiveCallCloneVoiceDialog) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.dialog = dialog;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        switch (action) {
            case 0:
                LiveCallCloneVoiceDialog.dismissDialog(dialog);
                break;
            case 1:
                LiveCallCloneVoiceDialog.resetAfterEmptyUpload(dialog);
                break;
            // Example: action 2 and action -1 both land here.
            default:
                LiveCallCloneVoiceDialog.resetAfterUploadFailure(dialog);
                break;
        }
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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CloneVoiceDialogRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Checked exceptions from the body are rethrown as they are, neither wrapped nor
            // declared.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable passes through unchanged; the RuntimeException
        // return type only lets callers write throw, since this never returns normally.
        throw (T) thrown;
    }
}
