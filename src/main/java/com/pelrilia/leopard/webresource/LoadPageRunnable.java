/*
 * Wraps a deferred call to StreamWebView.Companion.handleLoadCompleted with a captured view, URL
 * and index as a Runnable. run is the normal entry point: after a possible PatchProxy takeover, it
 * hands itself to the DexAOP run proxy or else calls __run_stub_private directly. __run_stub,
 * required by Runnable_run__stub, reaches the same private body without the DexAOP check. The
 * constructor and each method pass their own id to PatchProxy, so each can be redirected
 * separately.
 */
package com.pelrilia.leopard.webresource;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.candyjar.view.StreamWebView;

public final class LoadPageRunnable implements Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect patchRedirect;
    public StreamWebView webView;
	public String url;
	public int index;

    public LoadPageRunnable(StreamWebView webView, String url, int index) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The index is boxed with Integer.valueOf only so it fits the proxy's Object argument
            // array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webView, url, Integer.valueOf(index)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
		this.webView = webView;
		this.url = url;
		this.index = index;
    }

    /**
     * Holds the only real work, so a patch with this id affects both the run path and the
     * __run_stub path.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        StreamWebView.Companion.handleLoadCompleted(this.webView, this.url, this.index);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
		__run_stub_private();
    }

    @Override
    public final void run() {
        // The try also covers the patch check and the DexAOP call, so any Throwable from them is
        // rethrown as is, not wrapped.
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Routes through the DexAOP proxy when its flag bit is set
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LoadPageRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred at the call site, so checked exceptions escape without a throws clause.
        // The RuntimeException return type only lets callers write throw rethrow(e); the method
        // never returns normally.
        throw (T) thrown;
    }
}
