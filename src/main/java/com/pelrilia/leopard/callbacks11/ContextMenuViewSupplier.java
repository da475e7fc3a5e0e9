/*
 * Packages removal of an image-menu layout as a no-argument Kotlin function: the web view and
 * frame layout captured at construction go to ContextMenuPlugin.removeImageMenuLayout when
 * invoked, and the function then yields Unit.
 */
package com.pelrilia.leopard.callbacks11;

import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.candyjar.view.StreamWebView;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;

import kotlin.jvm.functions.Function0;

public final class ContextMenuViewSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public StreamWebView webView;
    public FrameLayout container;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported proxy result replaces the whole body, so the layout is not removed in that
        // case.
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Any value from removeImageMenuLayout is discarded; the caller gets Unit.INSTANCE once
        // the removal call returns without throwing.
        ContextMenuPlugin.removeImageMenuLayout(this.webView, this.container);
        return kotlin.Unit.INSTANCE;
    }

    public ContextMenuViewSupplier(StreamWebView streamWebView, FrameLayout frameLayout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the proxy returns a ConstructorCode, webView and container are left null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{streamWebView, frameLayout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.webView = streamWebView;
        this.container = frameLayout;
    }
}
