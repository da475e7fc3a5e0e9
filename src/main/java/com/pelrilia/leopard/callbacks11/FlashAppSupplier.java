/*
 * Zero-argument Kotlin function that returns FlashAppPlugin.createForList(list, name, webView)
 * each time it is invoked, using the ListComponent, name and StreamWebView captured at
 * construction. Nothing is cached here, so every invoke makes a fresh call with the same three
 * values. A hot patch can replace the constructor under id "0" and invoke under id "1".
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

public final class FlashAppSupplier implements Function0 {
    // Non-null when a hot patch is installed; calls are then routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent list;
    public String name;
    public StreamWebView webView;

    public FlashAppSupplier(ListComponent list, String name, StreamWebView webView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{list, name, webView});
            if (code != null) {
                code.afterSuper(this);
                // Returning before the assignments leaves list, name and webView null unless the
                // patch sets them, and invoke would then pass those nulls on.
                return;
            }
        }
        this.list = list;
        this.name = name;
        this.webView = webView;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FlashAppPlugin.createForList(list, name, webView);
    }
}
