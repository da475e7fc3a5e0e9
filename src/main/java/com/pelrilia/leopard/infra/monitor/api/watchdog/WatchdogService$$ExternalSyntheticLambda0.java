/*
 * Adapts WatchdogService's periodic check to Runnable. The instance holds the service passed at
 * construction, and run forwards through WatchdogService.runCheckLambda to that service's
 * runCheck. As in WatchdogRunnable, run first consults changeQuickRedirect, then routes through
 * the DexAOP run proxy when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls the private
 * body directly.
 */
package com.pelrilia.leopard.infra.monitor.api.watchdog;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * @description: 把lambda转成类
 */
public final class WatchdogService$$ExternalSyntheticLambda0 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target of every run; set once by the constructor.
     */
    public WatchdogService service;

    public WatchdogService$$ExternalSyntheticLambda0(WatchdogService service) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{service});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.service = service;
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The class is final and cannot be subclassed, so unlike WatchdogRunnable, no getClass
            // test accompanies the flag check.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WatchdogService$$ExternalSyntheticLambda0.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        WatchdogService.runCheckLambda(this.service);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
