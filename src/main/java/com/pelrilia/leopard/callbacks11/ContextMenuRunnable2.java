/*
 * Defers a simulated long click on a web view at a fixed offset until run is called, handing the
 * stored coordinates and view to ContextMenuPlugin.simulateLongClickAt. run checks the patch hook,
 * then either routes through the AOP proxy or calls the private body; __run_stub reaches the same
 * body, each layer with its own patch check.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;
import com.pelrilia.leopard.webkit.WebViewCompat;

public final class ContextMenuRunnable2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public float $offsetX;
    public float $offsetY;
    public WebViewCompat $webView;

    public ContextMenuRunnable2(float offsetX, float offsetY, WebViewCompat webView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Floats are boxed for the patch's Object array; when a patch returns constructor
            // code, the assignments below are skipped, leaving both offsets 0 and the view null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Float.valueOf(offsetX), Float.valueOf(offsetY), webView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.$offsetX = offsetX;
        this.$offsetY = offsetY;
        this.$webView = webView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ContextMenuPlugin.simulateLongClickAt($offsetX, $offsetY, $webView);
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
            // Route through the AOP proxy when run() interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // With sFlag 3, 3 & 2 = 2, so this instance goes to the proxy and the direct call
                // below is skipped; with sFlag 1 the mask gives 0 and execution falls through.
                DexAOPEntry.java_lang_Runnable_run_proxy(ContextMenuRunnable2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ never returns, so this throw only satisfies the compiler; the caught
            // throwable propagates unchanged, checked ones included.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
