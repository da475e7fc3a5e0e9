/*
 * Runnable that evaluates a script in a web view through WebViewExtensionKt.evaluateJs, passing
 * along the callback given at construction. The run method checks the static patch redirect, then
 * either hands this instance to the AOP hook when its flag bit is set or calls the private body
 * directly. The __run_stub method leads to the same body. Every method and the constructor skip
 * their own code when a patch handles the call.
 */
package com.pelrilia.leopard.bridge;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.WebViewExtensionKt;
import com.pelrilia.leopard.webkit.WebViewCompat;

import kotlin.jvm.functions.Function1;

public final class WebViewExtensionTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect, assigned by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public WebViewCompat webView;
    public String script;
    /**
     * Passed to evaluateJs unchanged. Nothing in this class invokes it.
     */
    public Function1 callback;

    public WebViewExtensionTask(
            WebViewCompat webView,
            String script,
            Function1 callback
    ) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webView, script, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.webView = webView;
        this.script = script;
        // Assigned only on the unpatched path, so patched constructor code leaves all three fields
        // null unless it sets them.
        this.callback = callback;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fields are read at run time, and null values are not checked before the call.
        WebViewExtensionKt.evaluateJs(webView, script, callback);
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
            // Route through the AOP hook when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // With the bit set, run returns after the hook call without evaluating the script
                // itself.
                DexAOPEntry.java_lang_Runnable_run_proxy(WebViewExtensionTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // T resolves to RuntimeException here, so a checked throwable from evaluateJs escapes
            // run without being declared or wrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is erased and never fails, so the throwable keeps its type and stack trace.
        throw (T) thrown;
    }

}
