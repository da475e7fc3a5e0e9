/*
 * Defers WebViewLayer.queueCaptureBitmap, carrying a layer, a FlashAppItem, a URL, a WebViewCompat
 * and a title captured when the task is built. run passes the task to the AOP proxy when bit 2 of
 * DexAOPCenter.sFlag is set, and otherwise calls the private body directly. Each method checks the
 * static patch redirect first, and a supported redirect ends that call.
 */
package com.pelrilia.leopard.layer;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.WebViewLayer;
import com.pelrilia.leopard.webkit.WebViewCompat;

public final class WebViewLayerLoadRunnable implements Runnable_run__stub, Runnable {
    // Patch redirect for this class; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    public WebViewLayer layer;
    public FlashAppItem appItem;
    /**
     * url and title are both String, so swapping them in the constructor or in the
     * queueCaptureBitmap call would still compile; url must come before title in both places.
     */
    public String url;
    public WebViewCompat webViewCompat;
    public String title;

    public WebViewLayerLoadRunnable(WebViewLayer webViewLayer, FlashAppItem flashAppItem, String url, WebViewCompat webViewCompat, String title) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // All five arguments go to the redirect in parameter order; if it returns constructor
            // code, the field assignments below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webViewLayer, flashAppItem, url, webViewCompat, title});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layer = webViewLayer;
        this.appItem = flashAppItem;
        this.url = url;
        this.webViewCompat = webViewCompat;
        this.title = title;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fields are read when the task runs, so the references are those stored at
        // construction, while the objects they point to may have changed since.
        WebViewLayer.queueCaptureBitmap(this.layer, this.appItem, this.url, this.webViewCompat, this.title);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when run interception is on.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebViewLayerLoadRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
