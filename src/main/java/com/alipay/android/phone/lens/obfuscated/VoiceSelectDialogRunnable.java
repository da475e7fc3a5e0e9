/*
 * Runnable bound to a LiveCallVoiceSelectDialog: mode 0 dismisses the dialog at once through
 * dismissDialogNow, and any other mode calls InitViewOnPreDrawListener.onPreDrawFinished with the
 * dialog. run defers to a supported redirect, then to DexAOPEntry when bit 2 of DexAOPCenter.sFlag
 * is set, and otherwise runs the body itself. __run_stub runs the body through the stub interface.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.ui.LiveCallVoiceSelectDialog;
import com.pelrilia.leopard.livecall.ui.InitViewOnPreDrawListener;

public final class VoiceSelectDialogRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public final int mode;
    public final LiveCallVoiceSelectDialog dialog;

    public VoiceSelectDialogRunnable(LiveCallVoiceSelectDialog liveCallVoiceSelectDialog, int mode) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{liveCallVoiceSelectDialog, Integer.valueOf(mode)});
            if (code != null) {
                // Redirect path: field 0 is the mode, field 1 the dialog.
                this.mode = (Integer) code.getFieldValue(0);
                this.dialog = (LiveCallVoiceSelectDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.dialog = liveCallVoiceSelectDialog;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // Only exactly 0 dismisses; 1, 2 or -1 all take the pre-draw path.
        if (this.mode != 0) {
            InitViewOnPreDrawListener.onPreDrawFinished(this.dialog);
            return;
        }
        LiveCallVoiceSelectDialog.dismissDialogNow(this.dialog);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // With sFlag 2 or 6 the bit is set and DexAOPEntry gets the call; with 0, 1 or 4 the
            // body runs here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VoiceSelectDialogRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves run as the same object that was thrown.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
