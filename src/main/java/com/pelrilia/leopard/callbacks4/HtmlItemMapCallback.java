/*
 * Kotlin Function1 that binds an HtmlItem once a MapString arrives. It holds the item, view
 * holder, web view, text, timestamp and delegate from construction, and invoke hands all six plus
 * the argument to HtmlItemViewDelegate.bindHtmlItem. invoke returns that call's result, or the
 * redirect's result when changeQuickRedirect is set and reports the call as supported.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.candyjar.view.StreamWebView;
import com.pelrilia.leopard.chat.conversation.model.MapString;
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate;

import kotlin.jvm.functions.Function1;

public final class HtmlItemMapCallback implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HtmlItem htmlItem;
    public HtmlItemViewDelegate.ViewHolder viewHolder;
    public StreamWebView webView;
    public String text;
    public long timestamp;
    public HtmlItemViewDelegate viewDelegate;

    public HtmlItemMapCallback(HtmlItem htmlItem, HtmlItemViewDelegate.ViewHolder viewHolder, StreamWebView webView, String text, long timestamp, HtmlItemViewDelegate viewDelegate) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The long timestamp is boxed with Long.valueOf because the arguments travel in an
            // Object array. If a ConstructorCode is returned, none of the six fields is assigned,
            // and timestamp keeps its default of 0.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{htmlItem, viewHolder, webView, text, Long.valueOf(timestamp), viewDelegate});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.htmlItem = htmlItem;
        this.viewHolder = viewHolder;
        this.webView = webView;
        this.text = text;
        this.timestamp = timestamp;
        this.viewDelegate = viewDelegate;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast to MapString, so any other type throws ClassCastException before
        // bindHtmlItem runs. The six captured fields are passed in constructor order, with the map
        // last.
        return HtmlItemViewDelegate.bindHtmlItem(this.htmlItem, this.viewHolder, this.webView, this.text, this.timestamp, this.viewDelegate, (MapString) obj);
    }
}
