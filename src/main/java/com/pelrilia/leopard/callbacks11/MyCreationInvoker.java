/*
 * One-argument callback that captures a boolean and, when invoked with a JSONObject, returns
 * FlashAppMyCreationBridgeHelper.handleCreationJson(enabled, json). The flag is fixed for the life
 * of the instance, so calls differ only in their JSON. The constructor and invoke each let a hot
 * patch act first, under ids "0" and "1".
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppMyCreationBridgeHelper;

import kotlin.jvm.functions.Function1;

public final class MyCreationInvoker implements Function1 {
    // Non-null when a hot patch is installed; calls are then routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enabled;

    public MyCreationInvoker(boolean enabled) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(enabled)});
            if (code != null) {
                code.afterSuper(this);
                // If the patched constructor returns here, enabled keeps its default value of
                // false.
                return;
            }
        }
        this.enabled = enabled;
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
        // Null passes the cast, while any other type that is not a JSONObject throws
        // ClassCastException.
        return FlashAppMyCreationBridgeHelper.handleCreationJson(enabled, (JSONObject) obj);
    }
}
