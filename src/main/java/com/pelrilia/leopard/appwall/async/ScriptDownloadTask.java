/*
 * Runs ScriptDownloader.preloadMainScript on whatever thread executes this task. That call can
 * throw FileNotFoundException, which runInternal and __run_stub declare but Runnable.run cannot.
 * run therefore catches every Throwable and hands it to rethrow, so the original exception,
 * checked or not, leaves run unwrapped. The patch proxy is consulted first, then the DexAOP flag.
 */
package com.pelrilia.leopard.appwall.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.util.ScriptDownloader;

import java.io.FileNotFoundException;

public final class ScriptDownloadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, PatchProxy may take over calls.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ScriptDownloadTask() {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
    }

    private final void runInternal() throws FileNotFoundException {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            ScriptDownloader.preloadMainScript();
        }
    }

    @Override
    public final void __run_stub() throws FileNotFoundException {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            runInternal();
        }
    }

    @Override
    public final void run() {
        // The try also covers the patch check and the DexAOP path, so anything they throw is
        // rethrown the same way.
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
                // Route through DexAOP when its Runnable hook is enabled.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(ScriptDownloadTask.class, this);
                    return;
                }
                runInternal();
            }
        } catch (Throwable thrown) {
            // The throw keyword only satisfies the compiler; rethrow never returns, and T is
            // inferred as RuntimeException here, so run needs no throws clause.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception from run() without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the object itself is unchanged; the original
        // Throwable is thrown with its own type and stack trace.
        throw (T) thrown;
    }
}
