/*
 * Defers opening an image preview: the constructor captures a handler, a web view and a URI, and
 * running the task passes them to ImagePreviewHandler.openImagePreview. Control normally enters
 * through run, which checks its redirect and then either hands itself to the DexAOP proxy or calls
 * __run_stub_private directly. __run_stub is a second entry into that same private body and checks
 * its own redirect first. Each of these three methods consults the redirect under its own id, so
 * each one can be replaced on its own.
 */
package com.pelrilia.leopard.callbacks2;

/**
 * Runs {@link com.pelrilia.leopard.candyjar.view.web.handler.ImagePreviewHandler} with the captured
 * handler, web view and URI.
 * <p>
 * Each member first asks the hot-patch redirect whether a patched implementation replaces it;
 * {@link #run()} may also be routed through the DexAOP proxy.
 */
public final class ImagePreviewRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, java.lang.Runnable {
    public static com.alipay.instantrun.ChangeQuickRedirect changeQuickRedirect;
    public com.pelrilia.leopard.candyjar.view.web.handler.ImagePreviewHandler handler;
    public com.pelrilia.leopard.webkit.WebViewCompat webView;
    public android.net.Uri uri;
    
    public ImagePreviewRunnable(com.pelrilia.leopard.candyjar.view.web.handler.ImagePreviewHandler handler, com.pelrilia.leopard.webkit.WebViewCompat webView, android.net.Uri uri) {
        com.alipay.instantrun.ChangeQuickRedirect quickRedirect = ImagePreviewRunnable.changeQuickRedirect;
        if (quickRedirect != null) {
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(quickRedirect, "0", new java.lang.Object[]{handler, webView, uri});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.handler = handler;
        this.webView = webView;
        this.uri = uri;
    }
    
    /**
     * Holds the only call to the handler and is reached from both run and __run_stub; a supported
     * redirect here skips the preview entirely.
     */
    private final void __run_stub_private() throws java.io.UnsupportedEncodingException {
        com.alipay.instantrun.ChangeQuickRedirect quickRedirect = ImagePreviewRunnable.changeQuickRedirect;
        if (quickRedirect != null && com.alipay.instantrun.PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            return;
        }
        com.pelrilia.leopard.candyjar.view.web.handler.ImagePreviewHandler.openImagePreview(handler, webView, uri);
    }
    
    @java.lang.Override
    public final void __run_stub() throws java.io.UnsupportedEncodingException {
        com.alipay.instantrun.ChangeQuickRedirect quickRedirect = ImagePreviewRunnable.changeQuickRedirect;
        if (quickRedirect != null && com.alipay.instantrun.PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }
    
    @java.lang.Override
    public final void run() {
        try {
            com.alipay.instantrun.ChangeQuickRedirect quickRedirect = ImagePreviewRunnable.changeQuickRedirect;
            if (quickRedirect != null && com.alipay.instantrun.PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported) {
                return;
            }
            // When the 2 bit of DexAOPCenter.sFlag is set, the proxy receives this class and
            // instance, and run returns without calling the private body itself.
            if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0L) {
                com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(ImagePreviewRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (java.lang.Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable thrown) throws T {
        throw (T) thrown;
    }
}
