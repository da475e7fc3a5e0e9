/*
 * Wraps a popup window in a no-argument function: invoking it returns
 * ContextMenuPlugin.dismissImageShareWindow applied to that window. The constructor and invoke
 * first check the static changeQuickRedirect, and a supported patch result replaces the normal
 * call.
 */
package com.pelrilia.leopard.callbacks11;

import android.widget.PopupWindow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;

import kotlin.jvm.functions.Function0;

public final class PopupWindowSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored as given; each invoke passes the same window, so repeated calls target one popup.
     */
    public PopupWindow popupWindow;

    public PopupWindowSupplier(PopupWindow popupWindow) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may replace the constructor body
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{popupWindow});
            if (code != null) {
                // On this path popupWindow is not assigned here and stays null unless the patch
                // sets it.
                code.afterSuper(this);
                return;
            }
        }
        this.popupWindow = popupWindow;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Unlike the one-argument invokers, no argument or parameter types are passed, only
            // index "1" and the Object return type.
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Returns whatever the plugin returns; null handling of the window is left to that method.
        return ContextMenuPlugin.dismissImageShareWindow(this.popupWindow);
    }
}
