/*
 * Turns a boolean fixed at construction into a one-argument function over a fastjson JSONObject.
 * Invoking it calls FlashAppAuthPlugin.putGrantedFlag with the flag and the object and returns
 * that result. Both entry points defer to a patch when the static redirect is set and the patch
 * accepts the call.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppAuthPlugin;

import kotlin.jvm.functions.Function1;

public final class FlashAppAuthFlagCallback implements Function1 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keeps its default of false if a patch handles construction and skips the assignment below.
     */
    public boolean flag;

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FlashAppAuthPlugin.putGrantedFlag(this.flag, (JSONObject) obj);
    }

    public FlashAppAuthFlagCallback(boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The primitive is boxed with Boolean.valueOf so it can go into the Object array given
            // to the patch.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(flag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.flag = flag;
    }
}
