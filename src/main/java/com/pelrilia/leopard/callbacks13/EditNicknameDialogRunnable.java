/*
 * The run path is run ("3"), then either DexAOPEntry.java_lang_Runnable_run_proxy or a direct call
 * to __run_stub_private ("2"); __run_stub, the method the stub interface exposes, adds its own "1"
 * check before the same private body. Each check returns early when PatchProxy reports the call as
 * supported. The dialog is fixed at construction, and the static changeQuickRedirect is shared by
 * all instances.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.EditNicknameDialog;

/**
 * Runnable that calls EditNicknameDialog.resetLimitFlag on the captured dialog. Unlike
 * the click listeners, it uses the AOP entry only when a flag bit is set
 */
public final class EditNicknameDialogRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Set by the hot-patch runtime to redirect calls to patched code
    public static ChangeQuickRedirect changeQuickRedirect;
    public EditNicknameDialog dialog;

    /**
     * A patch-supplied ConstructorCode runs afterSuper and returns before dialog is stored.
     */
    public EditNicknameDialogRunnable(EditNicknameDialog dialog) {
        super();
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

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Passes the dialog field as it stands when the runnable executes, which may be later than
        // construction if it is posted for deferred execution.
        EditNicknameDialog.resetLimitFlag(dialog);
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
            // Route through the AOP entry only when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(EditNicknameDialogRunnable.class, this);
                // Returning here keeps the direct call below from also running after the proxy
                // path.
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Because the cast to T is erased, the original Throwable escapes run unchanged, even if
     * checked.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
