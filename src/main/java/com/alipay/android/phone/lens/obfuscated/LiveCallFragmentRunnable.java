/*
 * Runs one of seven LiveCallFragment actions, selected by an integer mode, when posted as a
 * Runnable. run checks the patch hook, then either hands itself to the AOP run proxy when bit
 * value 2 of DexAOPCenter.sFlag is set or calls the private body directly. __run_stub is a second
 * entry that reaches the same body. Each level checks the patch hook under its own key, so a patch
 * can replace any single level.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.ui.LiveCallFragment;

public final class LiveCallFragmentRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values 0 to 5 pick named actions; any other value, including 6, runs the auto-start-on-show
     * action.
     */
    public final int mode;
    /**
     * Passed to static helpers on LiveCallFragment rather than used through instance calls.
     */
    public final LiveCallFragment fragment;

    public LiveCallFragmentRunnable(LiveCallFragment fragment, int mode) {
        // A hot patch may supply the field values instead
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.fragment = (LiveCallFragment) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.fragment = fragment;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Cases appear out of numeric order, but each value maps to exactly one action, and every
        // case ends in break.
        switch (mode) {
            case 2:
                LiveCallFragment.showBottomNavAfterNewLaunch(fragment);
                break;
            case 0:
                LiveCallFragment.recheckSession(fragment);
                break;
            case 1:
                LiveCallFragment.runEnsureBottomNavVisibility(fragment);
                break;
            case 3:
                LiveCallFragment.ensureBottomNavAfterHistory(fragment);
                break;
            case 4:
                LiveCallFragment.runPendingHistoryLaunch(fragment);
                break;
            case 5:
                LiveCallFragment.runPendingAutoStart(fragment);
                break;
            // Reached by any mode outside 0 to 5, negatives included.
            default:
                LiveCallFragment.runAutoStartOnShow(fragment);
                break;
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // This path skips the sFlag check, so it always runs the body unless the patch intercepts.
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when run interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // On this path the body is not called here; the proxy receives the class and this
                // instance, and run returns right after.
                DexAOPEntry.java_lang_Runnable_run_proxy(LiveCallFragmentRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, leaves run unchanged because rethrow$ throws it under
            // an unchecked generic type.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
