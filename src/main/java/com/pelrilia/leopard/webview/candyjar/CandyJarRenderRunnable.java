/*
 * Packages a deferred runIfUnresponsiveTag call as a Runnable, with the view, client and callback
 * bound at construction and passed on when run. Each entry point first consults the static patch
 * hook. run also uses a flag bit to choose between the DexAOP proxy and the direct path.
 */
package com.pelrilia.leopard.webview.candyjar;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.CandyJarWebViewRenderProcessClient;
import com.pelrilia.leopard.webkit.WebViewCompat;

import kotlin.jvm.functions.Function0;

/**
 * Runnable that hands the WebViewCompat, render client and callback to
 * CandyJarWebViewRenderProcessClient.runIfUnresponsiveTag. It also implements the DexAOP Runnable stub through
 * __run_stub.
 */
public final class CandyJarRenderRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Passed to runIfUnresponsiveTag untouched. This class never invokes it.
     */
    public Function0 callback;
    public CandyJarWebViewRenderProcessClient renderClient;
    public WebViewCompat webViewCompat;

    public CandyJarRenderRunnable(WebViewCompat webViewCompat2, CandyJarWebViewRenderProcessClient renderClient2, Function0 callback2) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect2, "0", new Object[]{webViewCompat2, renderClient2, callback2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.webViewCompat = webViewCompat2;
        this.renderClient = renderClient2;
        this.callback = callback2;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        // The hook is consulted here as well, so a patch can replace only the final call while the
        // stub and run entry points stay as they are.
        if (patchRedirect2 == null || !PatchProxy.proxy(this, patchRedirect2, "2", void.class).isSupported) {
            CandyJarWebViewRenderProcessClient.Companion.runIfUnresponsiveTag(this.webViewCompat, this.renderClient, this.callback);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        // Implements the stub interface method. After its own hook check, it runs the same private
        // body as the direct path in run.
        if (patchRedirect2 == null || !PatchProxy.proxy(this, patchRedirect2, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect patchRedirect2 = patchRedirect;
            if (patchRedirect2 != null && PatchProxy.proxy(this, patchRedirect2, "3", void.class).isSupported) {
                return;
            }
            // With the AOP flag set, the run goes through the DexAOP proxy instead of directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // An sFlag of 3 has the bit for 2 set and takes this branch. An sFlag of 1 does
                // not, and runs the private body below.
                DexAOPEntry.java_lang_Runnable_run_proxy(CandyJarRenderRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves run unchanged and unwrapped even though
            // Runnable.run declares none. sneakyThrow throws itself, so this throw is never
            // reached.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
