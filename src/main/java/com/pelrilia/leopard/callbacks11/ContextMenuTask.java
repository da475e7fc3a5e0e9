/*
 * Captures everything needed to build an image context-menu popup, namely the web view, stream
 * context, image view, container layout, plugin, text, url, title and bridge context, and calls
 * plugin.buildImageMenuPopup with them when run. run() checks the changeQuickRedirect hook, then
 * routes through DexAOPEntry when the bit with value 2 of DexAOPCenter.sFlag is set, and otherwise
 * calls __run_stub_private directly; __run_stub also ends there.
 */
package com.pelrilia.leopard.callbacks11;

import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.candyjar.view.StreamWebView;
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;
import com.pelrilia.leopard.chat.widget.CornerImageView;

public final class ContextMenuTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public StreamContext context;
    public CornerImageView imageView;
    public FrameLayout layout;
    public StreamWebView webView;
    public BridgeContext bridgeContext;
    public String text;
    public String url;
    public ContextMenuPlugin plugin;
    public String title;
    
    /**
     * The constructor takes its arguments in the same order buildImageMenuPopup receives them, and
     * the Object[] given to PatchProxy keeps that order too; reordering one without the others
     * would misalign the values.
     */
    public ContextMenuTask(StreamWebView webView, StreamContext context, CornerImageView imageView, FrameLayout layout, ContextMenuPlugin plugin, String text, String url, String title, BridgeContext bridgeContext) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webView, context, imageView, layout, plugin, text, url, title, bridgeContext});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.webView = webView;
        this.context = context;
        this.imageView = imageView;
        this.layout = layout;
        this.plugin = plugin;
        this.text = text;
        this.url = url;
        this.title = title;
        this.bridgeContext = bridgeContext;
    }
    
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The plugin is both the receiver and the fifth argument, so the called method gets the
        // same instance twice.
        plugin.buildImageMenuPopup(webView, context, imageView, layout, plugin, text, url, title, bridgeContext);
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
            // sFlag is read on each run; for example 2 or 6 take the proxy path and 4 does not.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ContextMenuTask.class, this);
                return;
            }
            // Fields are read when the task runs, not when it was built, so values reassigned in
            // between are what the popup uses.
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    
    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
