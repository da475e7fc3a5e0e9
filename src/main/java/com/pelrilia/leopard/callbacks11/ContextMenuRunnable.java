/*
 * Captures a web view, position, scale, size, bitmap, stream and bridge contexts, image URL, title
 * and extra string, and replays them into ContextMenuPlugin.postImageMenu when run. run offers
 * itself to the patch redirect first, then either forwards to the DexAOP Runnable proxy or calls
 * __run_stub_private, which makes the plugin call. __run_stub reaches the same private method. The
 * stored plugin is both the receiver and one of the arguments of that call.
 */
package com.pelrilia.leopard.callbacks11;

import android.graphics.Bitmap;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.candyjar.view.StreamWebView;
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;

public final class ContextMenuRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed on as given; nothing here checks scale, coordinates or size, so the plugin gets
     * exactly what the caller supplied.
     */
    public float scale;

    public int left;

    public int top;

    public int width;

    public int height;

    public Bitmap bitmap;

    /**
     * Must be non-null by the time the object runs: __run_stub_private calls postImageMenu on it,
     * so a null plugin throws NullPointerException, which run rethrows.
     */
    public ContextMenuPlugin plugin;

    public StreamContext streamContext;

    public StreamWebView webView;

    public String imageUrl;

    public String imageTitle;

    public String extra;

    public BridgeContext bridgeContext;

    public ContextMenuRunnable(StreamWebView webView, int left, float scale, int top, Bitmap bitmap, int width, int height, StreamContext streamContext, ContextMenuPlugin plugin, String imageUrl, String imageTitle, String extra, BridgeContext bridgeContext) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may replace the constructor body
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{webView, Integer.valueOf(left), Float.valueOf(scale), Integer.valueOf(top), bitmap, Integer.valueOf(width),
                    Integer.valueOf(height), streamContext, plugin, imageUrl, imageTitle, extra, bridgeContext});
            if (code != null) {
                // If the patch handles construction, none of the thirteen fields is set here, so a
                // later run would find plugin null and the numbers zero.
                code.afterSuper(this);
                return;
            }
        }
        this.webView = webView;
        this.left = left;
        this.scale = scale;
        this.top = top;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.streamContext = streamContext;
        this.plugin = plugin;
        this.imageUrl = imageUrl;
        this.imageTitle = imageTitle;
        this.extra = extra;
        this.bridgeContext = bridgeContext;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Arguments follow the constructor's parameter order, and the plugin is passed to itself
        // as well as being the receiver.
        this.plugin.postImageMenu(this.webView, this.left, this.scale, this.top, this.bitmap, this.width, this.height, this.streamContext, this.plugin, this.imageUrl, this.imageTitle, this.extra, this.bridgeContext);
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
            // route through the DexAOP proxy when Runnable hooks are enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Only bit value 2 of sFlag decides this: 2 or 3 take the proxy, 0 or 1 run the
                // plugin call directly. run does not call __run_stub_private on the proxy path.
                DexAOPEntry.java_lang_Runnable_run_proxy(ContextMenuRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged; sneakyThrow never returns, so this throw only
            // gives run a way to end the statement.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased T checks nothing at run time, so the original Throwable
        // propagates.
        throw (T) thrown;
    }
}
