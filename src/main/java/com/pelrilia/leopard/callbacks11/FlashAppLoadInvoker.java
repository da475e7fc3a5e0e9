/*
 * No-argument Kotlin function that keeps a ListComponent, a name and a StreamWebView and, when
 * invoked, returns FlashAppPlugin.isFlashAppWebViewDetached called with those three. As in the
 * other invokers, the static changeQuickRedirect lets PatchProxy supply the constructor behaviour
 * or the invoke result instead.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.candyjar.view.StreamWebView;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;
import com.pelrilia.leopard.chat.list.ListComponent;

import kotlin.jvm.functions.Function0;

public final class FlashAppLoadInvoker implements Function0<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public ListComponent listComponent;
    public String name;
    public StreamWebView webView;
    
    public FlashAppLoadInvoker(ListComponent listComponent, String name, StreamWebView webView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent, name, webView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
        this.name = name;
        this.webView = webView;
    }
    
    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patched result may be any Object, including null, and is returned as is when
            // isSupported is true.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The three fields are read at call time, so invoking after they are reassigned uses the
        // new values; nothing here checks them for null.
        return FlashAppPlugin.isFlashAppWebViewDetached(listComponent, name, webView);
    }
}
