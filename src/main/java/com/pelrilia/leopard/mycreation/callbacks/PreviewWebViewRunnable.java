/*
 * Runnable that calls the coordinator's static reloadWebView with the held coordinator, web view,
 * URL and force-reload flag, all captured at construction. run first lets a non-null quickRedirect
 * replace it. It then either passes itself to DexAOPEntry's Runnable proxy, when the bit with
 * value 2 of DexAOPCenter.sFlag is set, or calls runStubPrivate directly. __run_stub, from the
 * stub interface, is another route into runStubPrivate with its own redirect check. runStubPrivate
 * checks again before the coordinator call.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator;
import com.pelrilia.leopard.webkit.WebViewCompat;

public final class PreviewWebViewRunnable
implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public FlashAppMyCreationPreviewCoordinator coordinator;
    /**
     * Passed to reloadWebView as given; this class never reads it itself.
     */
    public boolean forceReload;
    /**
     * Captured when the runnable is built, so the URL used is the one current at construction, not
     * at run time.
     */
    public String url;
    public WebViewCompat webView;

    public static ChangeQuickRedirect quickRedirect;

    public PreviewWebViewRunnable(FlashAppMyCreationPreviewCoordinator coordinator, WebViewCompat webView, String url, boolean forceReload) {
        if (quickRedirect != null) {
            // forceReload is boxed with Boolean.valueOf so all four arguments fit the Object[]
            // handed to the redirect.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{coordinator, webView, url, Boolean.valueOf(forceReload)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.coordinator = coordinator;
        this.webView = webView;
        this.url = url;
        this.forceReload = forceReload;
    }

    private final void runStubPrivate() {
        // The final redirect check, reached from both __run_stub and run's direct path.
        if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            return;
        }
        // The four captured values are passed in constructor order.
        FlashAppMyCreationPreviewCoordinator.reloadWebView(coordinator, webView, url, forceReload);
    }

    public final void __run_stub() {
        if ((quickRedirect != null) && (PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported)) {
            return;
        }
        runStubPrivate();
    }

    public final void run() {
        try {
            // A supported redirect under key "3" replaces both the AOP routing and the direct
            // call.
            if ((quickRedirect != null) && (PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported)) {
                return;
            }
            // Route through the AOP proxy when it is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreviewWebViewRunnable.class, this);
                return;
            }
            // With the flag bit clear, for example sFlag of 0, run calls this directly and skips
            // __run_stub's key "1" check.
            runStubPrivate();
        } catch (Throwable throwable) {
            // The original throwable propagates out of run without wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Erasure turns the cast into a no-op, so the caught object itself is thrown.
        throw (T) throwable;
    }
}
