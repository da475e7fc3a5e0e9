/*
 * Runnable that calls the activity's static dispatchPostShowGeneratingGoSeeToast for the held
 * activity. run first lets a non-null quickRedirect replace it. It then either hands itself to
 * DexAOPEntry's Runnable proxy, when the bit with value 2 in DexAOPCenter.sFlag is set, or calls
 * runStubPrivate directly. __run_stub, from the stub interface, is a second entry into
 * runStubPrivate with its own redirect check, and runStubPrivate checks once more before calling
 * the activity.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

public final class ActivityNotifyRunnable2
implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public FlashAppMyCreationActivity activity;

    /**
     * Static and shared by every instance; null skips all PatchProxy lookups.
     */
    public static ChangeQuickRedirect quickRedirect;

    public ActivityNotifyRunnable2(FlashAppMyCreationActivity activity) {
        if (quickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void runStubPrivate() {
        // This is the innermost check, reached from both __run_stub and run's direct path.
        if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            return;
        }
        FlashAppMyCreationActivity.dispatchPostShowGeneratingGoSeeToast(activity);
    }

    public final void __run_stub() {
        if ((quickRedirect != null) && (PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported)) {
            return;
        }
        runStubPrivate();
    }

    public final void run() {
        try {
            // A supported redirect under key "3" replaces all of run, including the AOP routing
            // below.
            if ((quickRedirect != null) && (PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported)) {
                return;
            }
            // Route through the AOP proxy when it is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ActivityNotifyRunnable2.class, this);
                return;
            }
            // On this direct path, __run_stub and its key "1" check are bypassed; only keys "3"
            // and "2" are consulted.
            runStubPrivate();
        } catch (Throwable throwable) {
            // Exceptions from the proxy or the activity call leave run unchanged, checked ones
            // included.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Erasure makes the cast to T a no-op, so this throws the given object as is and never
        // returns.
        throw (T) throwable;
    }
}
