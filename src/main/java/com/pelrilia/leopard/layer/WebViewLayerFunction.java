/*
 * Zero-argument Kotlin function that captures a WebViewLayer, a FlashAppItem, a page key, a
 * WebViewCompat and a tag. invoke returns whatever WebViewLayer.captureBitmapTask gives for those
 * five values, unless PatchProxy claims the call and supplies its own result.
 */
package com.pelrilia.leopard.layer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.WebViewLayer;
import com.pelrilia.leopard.webkit.WebViewCompat;

import kotlin.jvm.functions.Function0;

public final class WebViewLayerFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WebViewLayer layer;
    public FlashAppItem item;
    public String pageKey;
    public WebViewCompat webViewCompat;
    public String tag;

    public WebViewLayerFunction(WebViewLayer layer, FlashAppItem item, String pageKey, WebViewCompat webViewCompat, String tag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // All five constructor arguments go to PatchProxy in one Object array, in declared
            // order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layer, item, pageKey, webViewCompat, tag});
            if (code != null) {
                code.afterSuper(this);
                // A ConstructorCode ends construction after afterSuper, so none of the five fields
                // are assigned by this constructor.
                return;
            }
        }
        this.layer = layer;
        this.item = item;
        this.pageKey = pageKey;
        this.webViewCompat = webViewCompat;
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // A supported result replaces the capture entirely, and captureBitmapTask is not
                // called.
                return result.result;
            }
        }
        // The fields are passed in the order layer, item, pageKey, webViewCompat, tag; the call's
        // result is returned to the caller without change.
        return WebViewLayer.captureBitmapTask(layer, item, pageKey, webViewCompat, tag);
    }
}
