/*
 * Runnable that captures a preview coordinator, a web view, its parent container, a
 * WebViewContainerView, a boolean and a bridge dispatcher. When run, it passes all six in that
 * order to the static handleWebViewResize. run picks the route: after the PatchProxy check it
 * hands itself to DexAOPEntry when bit value 2 of DexAOPCenter.sFlag is set, and otherwise calls
 * the private body directly. The stub interface's __run_stub also leads to that body. Each member
 * checks the shared static quickRedirect first and stops on a supported PatchProxy result.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.view.ViewGroup;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebViewContainerView;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator;
import com.pelrilia.leopard.webkit.WebViewCompat;

public final class PreviewSetupRunnable implements Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect quickRedirect;
    public FlashAppMyCreationPreviewCoordinator coordinator;
    public WebViewCompat webView;
    public ViewGroup container;
    public WebViewContainerView containerView;
    public boolean flag;
    public BridgeDispatcher dispatcher;

    public PreviewSetupRunnable(FlashAppMyCreationPreviewCoordinator coordinator, WebViewCompat webView,
                                ViewGroup container, WebViewContainerView containerView,
                                boolean flag, BridgeDispatcher dispatcher) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{coordinator, webView, container, containerView, Boolean.valueOf(flag), dispatcher});
            if (code != null) {
                code.afterSuper(this);
                // None of the six fields is assigned on this path.
                return;
            }
        }
        this.coordinator = coordinator;
        this.webView = webView;
        this.container = container;
        this.containerView = containerView;
        this.flag = flag;
        this.dispatcher = dispatcher;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        FlashAppMyCreationPreviewCoordinator.handleWebViewResize(coordinator, webView, container, containerView, flag, dispatcher);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // An sFlag of 6 gives 6 & 2 = 2 and takes the proxy route, while an sFlag of 4 gives 0
            // and runs the body in place.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PreviewSetupRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op at runtime. The return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
