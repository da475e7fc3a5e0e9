package com.pelrilia.leopard.appwall.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.util.ScriptDownloader;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that calls ScriptDownloader.fetchScript with the stored name and callback; the body
 * is also reachable through __run_stub for the DexAOP stub interface.
 */
public final class ScriptDownloadWithCallbackTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, PatchProxy may take over calls.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function1 callback;
    public String name;

    public ScriptDownloadWithCallbackTask(String name, Function1 callback) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{name, callback});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        // A patched constructor returns early and skips these assignments, leaving the fields null
        // unless the patch sets them.
        this.name = name;
        this.callback = callback;
    }

    private final void runInternal() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // The public fields are read at run time, not captured at construction.
            ScriptDownloader.fetchScript(this.name, this.callback);
        }
    }

    @Override
    public final void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            runInternal();
        }
    }

    @Override
    public final void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // Route through DexAOP when its Runnable hook is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ScriptDownloadWithCallbackTask.class, this);
                // Returning keeps runInternal() from also being called directly on this path.
                return;
            }
            runInternal();
        }
    }
}
