/*
 * Captures one boolean and, when invoked with a JSONObject, passes both to
 * FlashAppMyCreationBridgeHelper.respondChangeVersion and returns its result. Construction and
 * invocation each defer to PatchProxy first whenever the static changeQuickRedirect is non-null.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppMyCreationBridgeHelper;

import kotlin.jvm.functions.Function1;

public final class FlashAppCreationFlagInvoker implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public boolean flag;
    
    public FlashAppCreationFlagInvoker(boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The flag is boxed with Boolean.valueOf only so it fits the Object[] handed to
            // PatchProxy; when a ConstructorCode comes back, this constructor does not assign the
            // field.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(flag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.flag = flag;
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
        // A non-JSONObject argument fails this cast.
        JSONObject jSONObject = (JSONObject) obj;
        return FlashAppMyCreationBridgeHelper.respondChangeVersion(flag, jSONObject);
    }
}
