/*
 * Defers one of two static LiveCallGeneratingVoiceDialog operations on a given dialog: kind 0
 * dismisses it through dismissDialogSafely and any other kind calls dispatchSaveSuccess. run
 * checks for a hot patch, then either hands the task to the DexAOP run proxy when bit 2 of
 * DexAOPCenter.sFlag is set or runs the private body itself; __run_stub reaches the same body
 * without the flag check. Each entry point has its own patch id, so a patch can replace run,
 * __run_stub or only the body.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.ui.LiveCallGeneratingVoiceDialog;

/**
 * Task dispatching to LiveCallGeneratingVoiceDialog callbacks.
 */
public final class GeneratingVoiceDialogTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * Hot-patch redirect, set by the instant-run framework.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kind of invoke.
     */
    public final int kind;

    /**
     * LiveCallGeneratingVoiceDialog instance.
     */
    public final LiveCallGeneratingVoiceDialog dialog;

    /**
     * Constructor.
     *
     * @param dialog LiveCallGeneratingVoiceDialog instance.
     * @param kind Kind of invoke.
     */
    public GeneratingVoiceDialogTask(LiveCallGeneratingVoiceDialog dialog, int kind) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A patch-supplied ConstructorCode provides kind at index 0 and dialog at index 1 in
            // place of the arguments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.dialog = (LiveCallGeneratingVoiceDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.dialog = dialog;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Only 0 selects the dismiss path; values such as 1 or -1 both dispatch the save success.
        if (kind != 0) {
            LiveCallGeneratingVoiceDialog.dispatchSaveSuccess(dialog);
        } else {
            LiveCallGeneratingVoiceDialog.dismissDialogSafely(dialog);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 is set the proxy gets this class and instance and the body is not called
            // from here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(GeneratingVoiceDialogTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            // Checked throwables from the body leave run unwrapped through the generic rethrow
            // helper.
            throw rethrow(t);
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so this compiles without a throws
        // clause; the method always throws and never returns.
        throw (T) thrown;
    }
}
