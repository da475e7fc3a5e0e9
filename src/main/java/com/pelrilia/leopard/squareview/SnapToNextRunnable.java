/*
 * Runnable that, once run, calls CompatPagerSnapHelper.resetSmoothScrollFlagAfterFling on the
 * helper it was built with. run checks the patch redirect first, then uses bit value 2 of
 * DexAOPCenter.sFlag to route through DexAOPEntry, and otherwise executes __run_stub_private.
 * __run_stub enters that same body without the flag check. It differs from SnapToCurrentRunnable
 * only in the static helper method it calls.
 */
package com.pelrilia.leopard.squareview;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.view.CompatPagerSnapHelper;

public final class SnapToNextRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public CompatPagerSnapHelper snapHelper;

    public SnapToNextRunnable(CompatPagerSnapHelper snapHelper) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{snapHelper});
            // When the patch supplies the constructor body, the assignment below is skipped and
            // snapHelper stays null unless that body sets it.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.snapHelper = snapHelper;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        CompatPagerSnapHelper.resetSmoothScrollFlagAfterFling(this.snapHelper);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Example: sFlag 2 or 3 gives a nonzero AND, so the proxy handles the call; sFlag 0 or
            // 1 gives 0, so the reset runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SnapToNextRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Checked and unchecked throwables alike leave run unchanged; the leading throw only
            // satisfies the compiler, since sneakyThrow never returns normally.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
