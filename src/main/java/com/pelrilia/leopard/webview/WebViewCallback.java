/*
 * Captures a WebViewCompat as a Kotlin one-argument function. Given a WeakReference, the function
 * returns what WebViewManager.isReferenceTo yields for the held web view and that reference. The
 * constructor stores the web view that invoke later compares against. Both members first offer the
 * call to the static redirect, and its result replaces the normal work when it is present or
 * supported.
 */
package com.pelrilia.leopard.webview;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.page.core.WebViewManager;
import com.pelrilia.leopard.webkit.WebViewCompat;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

public final class WebViewCallback implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WebViewCompat webView;

    public WebViewCallback(WebViewCompat webViewCompat) {
        ChangeQuickRedirect changeQuickRedirect = WebViewCallback.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{webViewCompat});
            // With a returned ConstructorCode, afterSuper runs and the constructor exits early, so
            // webView is not assigned here.
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.webView = webViewCompat;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = WebViewCallback.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // The argument is cast to a raw WeakReference, so a non-WeakReference argument throws
        // ClassCastException; null casts fine and is passed on as is.
        return WebViewManager.isReferenceTo(this.webView, (WeakReference) obj);
    }
}
