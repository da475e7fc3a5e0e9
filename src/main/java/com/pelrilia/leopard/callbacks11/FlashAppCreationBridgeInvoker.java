/*
 * Holds a params JSONObject and, when invoked with another JSONObject, calls
 * FlashAppMyCreationBridgeHelper.copyJsonEntries(params, argument) and returns its result. The
 * static changeQuickRedirect is checked in the constructor and in invoke, and when PatchProxy
 * takes over, the normal assignment or call is skipped.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppMyCreationBridgeHelper;

import kotlin.jvm.functions.Function1;

public final class FlashAppCreationBridgeInvoker implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public JSONObject params;
    
    public FlashAppCreationBridgeInvoker(JSONObject params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{params});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.params = params;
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
        // The argument is cast without a check, so anything but a JSONObject or null throws
        // ClassCastException; the stored params go first and the argument second in the helper
        // call.
        JSONObject jSONObject = (JSONObject) obj;
        return FlashAppMyCreationBridgeHelper.copyJsonEntries(params, jSONObject);
    }
}
