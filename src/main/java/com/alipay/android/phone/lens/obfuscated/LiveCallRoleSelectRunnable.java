/*
 * Performs one of two actions on a LiveCallRoleSelectDialog when run. Action 0 dismisses it
 * through LiveCallRoleSelectDialog.dismissDialog, and any other value ends its animation through
 * endAnimating. run() and __run_stub() both reach __run_stub_private; run() goes through
 * DexAOPEntry when bit 0x2 of DexAOPCenter.sFlag is set.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog;

public final class LiveCallRoleSelectRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public final int action;
    public final LiveCallRoleSelectDialog dialog;

    public LiveCallRoleSelectRunnable(LiveCallRoleSelectDialog dialog, int action) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, Integer.valueOf(action)});
            if (code != null) {
                // Both fields are final, so the redirect path assigns them from the
                // ConstructorCode values before returning: action from index 0 and dialog from
                // index 1.
                this.action = (Integer) code.getFieldValue(0);
                this.dialog = (LiveCallRoleSelectDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.dialog = dialog;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Only 0 selects dismissal; 1, -1 or any other value ends the animation.
        if (this.action == 0) {
            LiveCallRoleSelectDialog.dismissDialog(dialog);
        } else {
            LiveCallRoleSelectDialog.endAnimating(dialog);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With bit 0x2 of DexAOPCenter.sFlag set, the run is handed to DexAOPEntry with this
            // class and instance instead of calling the body inline.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LiveCallRoleSelectRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchanged, so checked exceptions leave run() without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
