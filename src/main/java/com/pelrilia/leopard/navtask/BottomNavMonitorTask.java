/*
 * Runnable that keeps a long id and, when run, passes it to the static
 * BottomNavMonitor.onSwitchTimeout. run() yields first to a patch under id "3", then either hands
 * the task to the DexAOPEntry Runnable proxy when bit 2 of DexAOPCenter.sFlag is set, or calls the
 * private body. __run_stub enters that body after an id "1" check, and the body yields to id "2".
 */
package com.pelrilia.leopard.navtask;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.bottomnavi.monitor.BottomNavMonitor;

public final class BottomNavMonitorTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public long monitorId;
    
    public BottomNavMonitorTask(long monitorId) {
        // A hot patch may take over the constructor body
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The long is boxed with Long.valueOf for the patch's Object array. If a
            // ConstructorCode is returned, monitorId keeps its default 0 unless afterSuper sets
            // it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Long.valueOf(monitorId)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.monitorId = monitorId;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The id is read at run time, so a write to the public field after construction is what
        // the monitor receives.
        BottomNavMonitor.onSwitchTimeout(this.monitorId);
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
            // Route through the AOP proxy when run() interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(BottomNavMonitorTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast throws the caught object itself, so callers of run() see the original
        // exception type.
        throw (T) thrown;
    }
}
