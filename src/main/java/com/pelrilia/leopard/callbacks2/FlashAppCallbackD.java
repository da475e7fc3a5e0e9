/*
 * Wraps a list component, a name and a stream web view into a no-argument Kotlin function.
 * Invoking it returns whatever FlashAppHandler.isFlashAppWebViewAttachedEntry gives for those
 * three values. The constructor stores them and invoke only reads them, so a later write to one of
 * the public fields changes what the next call sees.
 */
package com.pelrilia.leopard.callbacks2;

/**
 * Passes the captured list, name and web view to
 * {@link com.pelrilia.leopard.candyjar.view.web.handler.FlashAppHandler}.
 * <p>
 * Each member first asks the hot-patch redirect whether a patched implementation replaces it.
 */
public final class FlashAppCallbackD implements kotlin.jvm.functions.Function0 {
    public static com.alipay.instantrun.ChangeQuickRedirect changeQuickRedirect;
    public com.pelrilia.leopard.chat.list.ListComponent list;
    public java.lang.String name;
    public com.pelrilia.leopard.candyjar.view.StreamWebView webView;
    
    public FlashAppCallbackD(com.pelrilia.leopard.chat.list.ListComponent list, java.lang.String name, com.pelrilia.leopard.candyjar.view.StreamWebView webView) {
        com.alipay.instantrun.ChangeQuickRedirect quickRedirect = FlashAppCallbackD.changeQuickRedirect;
        if (quickRedirect != null) {
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(quickRedirect, "0", new java.lang.Object[]{list, name, webView});
            // A patched constructor replaces the field assignments, leaving list, name and webView
            // null unless it sets them itself.
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.list = list;
        this.name = name;
        this.webView = webView;
    }
    
    @java.lang.Override
    public final java.lang.Object invoke() {
        com.alipay.instantrun.ChangeQuickRedirect quickRedirect = FlashAppCallbackD.changeQuickRedirect;
        if (quickRedirect != null) {
            com.alipay.instantrun.PatchProxyResult result = com.alipay.instantrun.PatchProxy.proxy(this, quickRedirect, "1", java.lang.Object.class);
            // When the redirect handles the call, its result is returned as it is and
            // FlashAppHandler is not called at all.
            if (result.isSupported) {
                return result.result;
            }
        }
        return com.pelrilia.leopard.candyjar.view.web.handler.FlashAppHandler.isFlashAppWebViewAttachedEntry(list, name, webView);
    }
}
