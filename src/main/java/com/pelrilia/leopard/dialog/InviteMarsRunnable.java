/*
 * Defers BoostDialog.attachMarsView with a captured dialog and frame layout until the task runs.
 * Entry is through run() or __run_stub; both let the patch proxy claim the call first, under
 * different keys. run() then chooses the AOP run proxy when bit 2 of DexAOPCenter.sFlag is set,
 * and otherwise calls __run_stub_private directly. The private body checks the proxy again before
 * attaching.
 */
package com.pelrilia.leopard.dialog;

import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.boost.BoostDialog;

public final class InviteMarsRunnable implements Runnable_run__stub, Runnable {
    // Set by the hot-patch framework; when present, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public BoostDialog dialog;
    public FrameLayout frame;

    public InviteMarsRunnable(BoostDialog boostDialog, FrameLayout frameLayout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Dialog and frame are proxied together; a returned ConstructorCode leaves both fields
            // unassigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{boostDialog, frameLayout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = boostDialog;
        this.frame = frameLayout;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both stored references are passed as they are, with no null check on the frame.
        BoostDialog.attachMarsView(this.dialog, this.frame);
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
            // When bit 2 is clear, for example sFlag 0, the attach happens on this call; when set,
            // the AOP entry is given the class and this task.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InviteMarsRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable thrown) {
            // Rethrows the caught Throwable unchanged, checked exceptions included.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
