/*
 * Defers FlashAppScriptCache.startLoad(name, path, callback) to whatever executor runs this
 * Runnable. run first offers the call to the hot-patch proxy, then either hands the instance to
 * DexAOPEntry or calls runInternal directly; __run_stub reaches runInternal without the DexAOP
 * check. The three fields are set once in the constructor and then read by runInternal.
 */
package com.pelrilia.leopard.appwall.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.util.FlashAppScriptCache;

import kotlin.jvm.functions.Function1;

public final class ScriptCacheTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, PatchProxy may take over calls.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function1 callback;
    public String name;
    public String path;

    /**
     * A patched constructor returns before the assignments, so the fields stay null and startLoad
     * would then receive nulls.
     */
    public ScriptCacheTask(String name, String path, Function1 callback) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{name, path, callback});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.name = name;
        this.path = path;
        this.callback = callback;
    }

    private final void runInternal() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            FlashAppScriptCache.startLoad(this.name, this.path, this.callback);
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
                // Returning here keeps run from also calling runInternal itself, so the load
                // happens only through the DexAOP proxy.
                DexAOPEntry.java_lang_Runnable_run_proxy(ScriptCacheTask.class, this);
                return;
            }
            runInternal();
        }
    }
}
