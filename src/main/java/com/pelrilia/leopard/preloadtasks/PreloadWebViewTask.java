/*
 * Runnable that calls ChatStreamWebViewPreloadCoordinator.preloadWebView with the coordinator,
 * StreamWebView and page URL bound at construction. run gives changeQuickRedirect the first chance
 * to handle the call. Then, if bit value 2 of DexAOPCenter.sFlag is set, run routes through
 * DexAOPEntry; otherwise it calls __run_stub_private, which the stub interface's __run_stub also
 * reaches.
 */
package com.pelrilia.leopard.preloadtasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.candyjar.view.StreamWebView;
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadCoordinator;

public final class PreloadWebViewTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatStreamWebViewPreloadCoordinator coordinator;
    /**
     * The view stays referenced by this task for as long as the task itself is reachable.
     */
    public StreamWebView webView;
    public String pageUrl;

    public PreloadWebViewTask(ChatStreamWebViewPreloadCoordinator coordinator, StreamWebView webView,
            String pageUrl) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{coordinator, webView, pageUrl});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.coordinator = coordinator;
        this.webView = webView;
        this.pageUrl = pageUrl;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The coordinator is passed as an argument to a static method rather than used as the call
        // target, so a null coordinator reaches that method unchanged.
        ChatStreamWebViewPreloadCoordinator.preloadWebView(coordinator, webView, pageUrl);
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
            // sFlag 10 gives 10 & 2 = 2, which routes through DexAOPEntry and returns without the
            // direct call. sFlag 8 gives 0 and runs the private body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreloadWebViewTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Whatever preloadWebView throws leaves run unwrapped, including checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
