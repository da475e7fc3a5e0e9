/*
 * Adapts FlashAppAuthPlugin.putAuthorizedFlag to a one-argument Kotlin function that combines the
 * boolean fixed at construction with the JSONObject passed to invoke and returns the plugin's
 * result.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppAuthPlugin;

import kotlin.jvm.functions.Function1;

public final class FlashAppAuthInvoker implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enabled;

    public FlashAppAuthInvoker(boolean enabled) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean is boxed for the proxy's argument array; on a non-null ConstructorCode
            // the field is not set and stays false.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(enabled)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The flag is read at call time, so changing the public field after construction changes
        // what is passed; a non-JSONObject argument throws ClassCastException.
        return FlashAppAuthPlugin.putAuthorizedFlag(this.enabled, (JSONObject) obj);
    }
}
