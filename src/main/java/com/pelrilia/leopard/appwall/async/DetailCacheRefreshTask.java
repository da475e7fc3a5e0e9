package com.pelrilia.leopard.appwall.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.util.FlashAppDetailCache;

/**
 * Runnable that calls FlashAppDetailCache.persistCache() (new entry); the body is also reachable through __run_stub
 * for the DexAOP stub interface.
 */
public final class DetailCacheRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, PatchProxy may take over calls.
    public static ChangeQuickRedirect changeQuickRedirect;

    public DetailCacheRefreshTask() {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
    }

    private final void runInternal() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            FlashAppDetailCache.persistCache();
        }
    }

    /**
     * Stub entry that runs the body directly, skipping the sFlag check that run() makes.
     */
    @Override
    public final void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            runInternal();
        }
    }

    @Override
    public final void run() {
        // A supported patch replaces the whole method, including the DexAOP routing below.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // Route through DexAOP when its Runnable hook is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Returning keeps runInternal() from also being called directly on this path.
                DexAOPEntry.java_lang_Runnable_run_proxy(DetailCacheRefreshTask.class, this);
                return;
            }
            runInternal();
        }
    }
}
