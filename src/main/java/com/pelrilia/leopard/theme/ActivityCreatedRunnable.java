/*
 * Each entry point first lets an installed hot patch replace it, using indices "0" to "3". run
 * then chooses its route by bit 2 of DexAOPCenter.sFlag. When the bit is set, run hands itself to
 * DexAOPEntry. When it is clear, run goes straight to the private body and skips __run_stub. The
 * Activity field is the only state shared between the constructor and the run path.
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

/**
 * Captures one Activity and calls recreateIfAlive on it when run, as ActivityResumedRunnable
 * does (the UI-mode mismatch path).
 */
public final class ActivityCreatedRunnable implements Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An ordinary strong reference kept for as long as the runnable is. Whether the Activity is
     * still usable is left to recreateIfAlive and is not checked here.
     */
    public Activity activity;

    public ActivityCreatedRunnable(Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode ends the constructor before the assignment below, so the
            // field is not set by this body.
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
        // The same Activity is passed on every run, so running twice makes two calls for it.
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
            // For example, sFlag 2 or 3 gives a nonzero result, so the call goes through
            // DexAOPEntry. sFlag 0 or 1 gives 0, so the private body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ActivityCreatedRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the caught Throwable unchanged through an erased generic cast, and never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
