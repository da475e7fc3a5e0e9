/*
 * A Runnable that holds a WebViewCompat rather than an activity and, when run, passes it to the
 * static CandyJarActivity.resumeWebView. Each method first checks the shared static
 * changeQuickRedirect and returns early when PatchProxy reports the call as supported. run()
 * forwards itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls
 * __run_stub_private directly. __run_stub reaches the same private body.
 */
package com.pelrilia.leopard.candyjar.support;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity;
import com.pelrilia.leopard.webkit.WebViewCompat;

public final class WebViewCompatRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WebViewCompat webViewCompat;

    public WebViewCompatRunnable(WebViewCompat webViewCompat) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webViewCompat});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Left null if a patched constructor path returned first; the private body forwards the
        // field without checking it.
        this.webViewCompat = webViewCompat;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        CandyJarActivity.resumeWebView(this.webViewCompat);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // For example, sFlag 6 gives 6 & 2 = 2 and routes the call, while sFlag 4 gives 0 and
            // resumes the web view here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebViewCompatRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // 原样抛出异常, 无需声明受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
