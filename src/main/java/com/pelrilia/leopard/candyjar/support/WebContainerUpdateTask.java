/*
 * Task that, when run, calls WebViewContainerView.detachAndRecycleView with the ImageView and
 * container captured at construction. run checks the hot-patch redirect. Then, from bit 2 of
 * DexAOPCenter.sFlag, it either routes itself through DexAOPEntry or calls __run_stub_private
 * directly. __run_stub, the stub-interface entry, reaches the same private body. Any layer whose
 * patch reports isSupported ends the call there.
 */
package com.pelrilia.leopard.candyjar.support;

import android.widget.ImageView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.page.WebViewContainerView;

public final class WebContainerUpdateTask implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    // Set by the hot-patch framework; when present, calls may be served by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Container passed as the second argument of detachAndRecycleView.
     */
    public WebViewContainerView containerView;
    /**
     * ImageView passed as the first argument. The constructor takes it first too, in the same
     * order as the call.
     */
    public ImageView imageView;

    public WebContainerUpdateTask(ImageView imageView, WebViewContainerView webViewContainerView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a patch returns a ConstructorCode, afterSuper runs and both fields stay null.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{imageView, webViewContainerView});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.imageView = imageView;
        this.containerView = webViewContainerView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            // The arguments go in the stored order, imageView then containerView, which is the
            // reverse of the field declarations.
            WebViewContainerView.detachAndRecycleView(this.imageView, this.containerView);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                // Route through the AOP proxy when Runnable interception is enabled.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(WebContainerUpdateTask.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable throwable) {
            // Any Throwable propagates unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The erased cast to T lets a checked throwable escape undeclared. This method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
