/*
 * Binds an integer code and a string at construction and, when invoked with a JSONObject, passes
 * all three to AlipayBindPlugin.fillFailureResponseWithCode and returns whatever it returns. The
 * constructor and invoke each consult the static changeQuickRedirect first, and a PatchProxy
 * answer replaces the normal field assignment or call.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.AlipayBindPlugin;

import kotlin.jvm.functions.Function1;

public final class AlipayBindJsonInvoker implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public int code;
    public String value;
    
    /**
     * The int is boxed with Integer.valueOf only to fit the Object[] handed to PatchProxy; the
     * fields are assigned only when no ConstructorCode comes back.
     */
    public AlipayBindJsonInvoker(int code, String value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(code), value});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.code = code;
        this.value = value;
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
        // A non-JSONObject argument fails this cast; null is passed on to the plugin as is.
        JSONObject jSONObject = (JSONObject) obj;
        return AlipayBindPlugin.fillFailureResponseWithCode(code, value, jSONObject);
    }
}
