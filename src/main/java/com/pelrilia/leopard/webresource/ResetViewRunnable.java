/*
 * Defers StreamWebViewClient.Companion.reloadWebView for one captured StreamWebView, packaged as a
 * Runnable. Calling run checks for a PatchProxy takeover, then either passes this object and its
 * class to the DexAOP run proxy, when bit 2 of DexAOPCenter.sFlag is set, or runs
 * __run_stub_private itself. __run_stub, from Runnable_run__stub, reaches that same private body
 * but skips the flag test. The constructor and each method carry distinct proxy ids.
 */
package com.pelrilia.leopard.webresource;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.candyjar.view.StreamWebView;
import com.pelrilia.leopard.candyjar.view.StreamWebViewClient;

public final class ResetViewRunnable implements Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect patchRedirect;
    public StreamWebView webView;

    public ResetViewRunnable(StreamWebView webView) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
		this.webView = webView;
    }

    /**
     * The single place that does the reload, shared by both entry paths, so a patch here covers
     * both.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        StreamWebViewClient.Companion.reloadWebView(this.webView);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
		// Unlike run, this path has no try block and no DexAOP routing.
		__run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Routes through the DexAOP proxy when its flag bit is set
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ResetViewRunnable.class, this);
                return;
            }
            // Reached only when no redirect took over and the flag bit is clear.
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave run without a throws clause. The
        // declared RuntimeException return only makes throw rethrow(error) compile.
        throw (T) thrown;
    }
}
