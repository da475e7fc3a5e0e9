/*
 * Runnable that, when run, passes the Activity captured at construction to
 * ThemeForegroundWatcher.recreateIfAlive. Its body matches ActivityCreatedRunnable and differs
 * only in the class handed to DexAOPEntry. run first lets an installed hot patch claim index "3".
 * It then either hands itself to DexAOPEntry, when bit 2 of DexAOPCenter.sFlag is set, or calls
 * the private body directly. __run_stub, at index "1", is the other way into that private body.
 */
package com.pelrilia.leopard.theme;

import android.app.Activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.loading.ThemeForegroundWatcher;

public final class ActivityResumedRunnable implements Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept strongly for as long as the runnable is, and passed as is on every run.
     */
    public Activity activity;

    public ActivityResumedRunnable(Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode returns before the assignment, so this body leaves the
            // field unset.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Any liveness check on the Activity is done by recreateIfAlive, not here.
        ThemeForegroundWatcher.recreateIfAlive(this.activity);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // For example, sFlag 3 & 2 = 2 takes the DexAOPEntry route. sFlag 1 & 2 = 0 calls the
            // private body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ActivityResumedRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows the caught Throwable as is, so checked exceptions leave run undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
