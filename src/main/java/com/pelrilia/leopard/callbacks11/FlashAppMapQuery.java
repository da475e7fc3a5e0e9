/*
 * Two-argument function bound to one Map: invoke(key, value) casts the key to String and returns
 * FlashAppPlugin.putMapEntry(map, key, value). Every call passes the same stored map.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class FlashAppMapQuery implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned by reference from the constructor argument; it stays null when construction is
     * intercepted.
     */
    public Map params;

    public FlashAppMapQuery(Map map) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{map});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.params = map;
    }

    @Override
    public final Object invoke(Object key, Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both arguments and the expected parameter and return types travel in one array to
            // the proxy.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The key must be a String or null; any other key type throws ClassCastException before
        // the map is touched.
        return FlashAppPlugin.putMapEntry(this.params, (String) key, value);
    }
}
