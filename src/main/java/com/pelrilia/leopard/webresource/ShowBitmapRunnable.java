/*
 * Packages a Bitmap, a StreamWebView and an anchor View so that
 * StreamWebView.Companion.checkBlankContent runs later with all three, for example when posted as
 * a Runnable. run first lets PatchProxy take over. It then either routes through the DexAOP run
 * proxy, when bit 2 of DexAOPCenter.sFlag is set, or calls __run_stub_private directly.
 * __run_stub, the Runnable_run__stub method, calls the same private body without that flag test.
 * Each member passes its own id to PatchProxy, so they can be redirected one at a time.
 */
package com.pelrilia.leopard.webresource;

import android.graphics.Bitmap;
import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.candyjar.view.StreamWebView;

public final class ShowBitmapRunnable implements Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect patchRedirect;
    public Bitmap bitmap;
	public StreamWebView webView;
	public View anchorView;

    public ShowBitmapRunnable(Bitmap bitmap, StreamWebView webView, View anchorView) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A redirected constructor leaves bitmap, webView and anchorView null, and they are
            // forwarded as null later.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bitmap, webView, anchorView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
		this.bitmap = bitmap;
		this.webView = webView;
		this.anchorView = anchorView;
    }

    /**
     * Both run and __run_stub end here, so the check is done in one place and a patch on this id
     * affects both.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        StreamWebView.Companion.checkBlankContent(this.bitmap, this.webView, this.anchorView);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
		__run_stub_private();
    }

    @Override
    public final void run() {
        // Wrapping the whole body means a Throwable from the patch check, the DexAOP proxy or
        // checkBlankContent propagates unchanged through rethrow.
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Routes through the DexAOP proxy when its flag bit is set
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ShowBitmapRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is inferred, checked exceptions pass without being declared. The method never
        // returns; the RuntimeException type only lets callers write throw rethrow(error).
        throw (T) thrown;
    }
}
