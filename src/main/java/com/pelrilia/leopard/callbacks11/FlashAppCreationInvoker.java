/*
 * Stateless Kotlin function that casts its argument to JSONObject and returns
 * FlashAppMyCreationBridgeHelper.respondSendInspectInfo applied to it. The constructor only gives
 * the changeQuickRedirect hook a chance to run.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppMyCreationBridgeHelper;

import kotlin.jvm.functions.Function1;

public final class FlashAppCreationInvoker implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public FlashAppCreationInvoker() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no arguments, the PatchProxy call takes no Object[]; when nothing is returned
            // the constructor simply finishes, as there are no fields to set.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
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
        JSONObject jSONObject = (JSONObject) obj;
        return FlashAppMyCreationBridgeHelper.respondSendInspectInfo(jSONObject);
    }
}
