/*
 * One-argument function bound to a FlashAppPlugin instance. invoke casts its argument to
 * JSONObject and returns the static FlashAppPlugin.putFavoriteStatus, called with the stored
 * plugin and that object.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

import kotlin.jvm.functions.Function1;

public final class FlashAppPluginFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * putFavoriteStatus is static, so the plugin is passed as its first argument rather than used
     * as a receiver. It stays null if the constructor is intercepted.
     */
    public FlashAppPlugin plugin;

    public FlashAppPluginFunction(FlashAppPlugin plugin) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{plugin});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.plugin = plugin;
    }

    @Override
    public final Object invoke(Object json) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(json, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The cast throws ClassCastException for a non-JSONObject argument, and a null plugin
        // field is handed on as null.
        return FlashAppPlugin.putFavoriteStatus(this.plugin, (JSONObject) json);
    }
}
