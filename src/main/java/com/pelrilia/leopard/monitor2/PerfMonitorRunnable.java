/*
 * A Runnable that reports a fixed int code, captured at construction, to
 * FlashAppPerfMonitor.onBottomTabClick when it runs. run offers the call to the patch redirect,
 * then either hands the instance to the DexAOP run entry or calls the body directly. __run_stub,
 * from the DexAOP stub interface, is a second way in. Each level checks the redirect under its own
 * key, so a patch can replace any one of them.
 */
package com.pelrilia.leopard.monitor2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.service.monitor.FlashAppPerfMonitor;

public final class PerfMonitorRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, java.lang.Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;

    public PerfMonitorRunnable(int code2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{code2});
            if (proxy != null) {
                // A non-null ConstructorCode from the patch ends construction early, so code keeps
                // its default of 0.
                proxy.afterSuper(this);
                return;
            }
        }
        this.code = code2;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Key "2" lets a patch replace only the reporting call while the dispatch around it stays
        // the same.
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "2", Void.TYPE).isSupported) {
            FlashAppPerfMonitor.onBottomTabClick(this.code);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "3", Void.TYPE).isSupported) {
                // Hand the call to the DexAOP proxy when run interception is switched on
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(PerfMonitorRunnable.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws its argument as it is, checked exceptions included, because the cast to T is erased.
     * The return type only serves throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
