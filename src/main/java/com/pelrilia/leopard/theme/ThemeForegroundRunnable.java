/*
 * Runnable with no fields that calls ThemeForegroundWatcher.notifyWindowFocus each time it runs,
 * so one instance can be posted again and again. Each entry point first offers the call to an
 * installed hot patch under its own index. run then either hands itself to DexAOPEntry, when bit 2
 * of DexAOPCenter.sFlag is set, or calls the private body directly and skips __run_stub.
 */
package com.pelrilia.leopard.theme;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.loading.ThemeForegroundWatcher;

public final class ThemeForegroundRunnable implements Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ThemeForegroundRunnable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Index "0" with no arguments. A returned ConstructorCode only runs its afterSuper
            // step, since there is nothing else to skip.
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
        // Takes no arguments. Any state this call acts on lives in ThemeForegroundWatcher, not in
        // this runnable.
        ThemeForegroundWatcher.notifyWindowFocus();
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
            // For example, sFlag 6 & 2 = 2 takes the DexAOPEntry route. sFlag 4 & 2 = 0 calls
            // notifyWindowFocus through the private body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ThemeForegroundRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the caught Throwable unchanged, and never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
