/*
 * Holds a string fixed at construction. When invoked with a fastjson JSONObject, it calls
 * SystemPlugin.putTheme with that string and object and returns the result. The static patch
 * redirect is checked before the constructor stores the string and before invoke calls the plugin.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.SystemPlugin;

import kotlin.jvm.functions.Function1;

public final class SystemPluginStringCallback implements Function1 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed as the first argument of putTheme; null when a patch handled construction.
     */
    public String key;

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Only a JSONObject or null gets past the cast.
        return SystemPlugin.putTheme(this.key, (JSONObject) obj);
    }

    public SystemPluginStringCallback(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.key = str;
    }
}
