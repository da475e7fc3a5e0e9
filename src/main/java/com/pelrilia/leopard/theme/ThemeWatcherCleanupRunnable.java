/*
 * Runnable with no fields that calls ThemeForegroundWatcher.runDelayedSwitch each time it runs, so
 * one instance can be scheduled more than once. Each entry point first offers the call to an
 * installed hot patch under its own index, "0" to "3". run then either hands itself to
 * DexAOPEntry, when bit 2 of DexAOPCenter.sFlag is set, or calls the private body directly and
 * skips __run_stub.
 */
package com.pelrilia.leopard.theme;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.loading.ThemeForegroundWatcher;

public final class ThemeWatcherCleanupRunnable implements Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ThemeWatcherCleanupRunnable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Index "0" with no arguments. There are no fields for a patched constructor to leave
            // unset.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Takes no arguments. Whatever runDelayedSwitch acts on is held by ThemeForegroundWatcher.
        ThemeForegroundWatcher.runDelayedSwitch();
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
            // For example, sFlag 2 gives 2 & 2 = 2, so the call goes through DexAOPEntry. sFlag 0
            // gives 0, so runDelayedSwitch is reached directly through the private body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ThemeWatcherCleanupRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows the caught Throwable as is, through an erased generic cast.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
