/*
 * Two-argument callback bound to one JSONObject. Each invoke(key, value) returns
 * FlashAppMyCreationBridgeHelper.handleJsonEntry(json, key, value), with the key cast to String.
 * The captured JSON is the same on every call, while key and value vary. A hot patch may replace
 * the constructor under id "0" or invoke under id "1".
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppMyCreationBridgeHelper;

import kotlin.jvm.functions.Function2;

public final class JsonBridgeInvoker implements Function2 {
    // Non-null when a hot patch is installed; calls are then routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public JSONObject json;

    public JsonBridgeInvoker(JSONObject json) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{json});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.json = json;
    }

    @Override
    public final Object invoke(Object key, Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 carry key and value, slots 2 and 3 their Object parameter types, and
            // slot 4 the Object return type. Only the indices matter, not the assignment order.
            Object[] os = new Object[5];
            os[0] = key;
            os[2] = Object.class;
            os[1] = value;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // A key that is not a String throws ClassCastException, while value is passed on without a
        // cast.
        return FlashAppMyCreationBridgeHelper.handleJsonEntry(json, (String) key, value);
    }
}
