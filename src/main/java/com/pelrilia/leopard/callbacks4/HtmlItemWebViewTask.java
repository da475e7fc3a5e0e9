/*
 * Deferred task that hands an HTML string, view holder and StreamWebView, along with their
 * delegate, to HtmlItemViewDelegate.returnActiveFlashAppWebViewNextFrame. run() checks the static
 * patch hook and then either passes itself to the DexAOP Runnable proxy or runs the body inline,
 * depending on bit 2 of DexAOPCenter.sFlag. __run_stub is a second entry to the same body.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.candyjar.view.StreamWebView;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate;

/**
 * Runnable that passes delegate, html, holder and webView to
 * returnActiveFlashAppWebViewNextFrame. All four fields are read when it runs, so reassigning
 * them beforehand changes what is passed.
 */
public final class HtmlItemWebViewTask implements Runnable_run__stub, Runnable {
    /**
     * Static patch hook shared by all instances. While it is null, nothing is intercepted.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public HtmlItemViewDelegate delegate;
    public String html;
    public HtmlItemViewDelegate.ViewHolder holder;
    public StreamWebView webView;

    /**
     * If the hook returns a ConstructorCode, the constructor stops after afterSuper(this) and all
     * four fields stay null.
     */
    public HtmlItemWebViewTask(HtmlItemViewDelegate htmlItemViewDelegate, String html, HtmlItemViewDelegate.ViewHolder viewHolder, StreamWebView streamWebView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{htmlItemViewDelegate, html, viewHolder, streamWebView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = htmlItemViewDelegate;
        this.html = html;
        this.holder = viewHolder;
        this.webView = streamWebView;
    }

    /**
     * Actual work, reached from run() and from __run_stub. It has its own hook check with a
     * separate id, so a patch can target the body alone.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        HtmlItemViewDelegate.returnActiveFlashAppWebViewNextFrame(this.delegate, this.html, this.holder, this.webView);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        // Any Throwable raised by the hook, the proxy or the delegate call is rethrown unchanged
        // via rethrow$.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // Route through the AOP proxy when Runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The proxy receives the task class and this instance. The method returns right
                // after, so the body is not also run inline here.
                DexAOPEntry.java_lang_Runnable_run_proxy(HtmlItemWebViewTask.class, this);
                return;
            }
            // Inline path taken when (sFlag & 2) == 0, for example when sFlag is 0 or 1.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows the Throwable unchanged. The erased cast lets checked exceptions leave run()
     * unwrapped, and the RuntimeException return type exists only for the throw expression at the
     * call site.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
