/*
 * Adapts a one-argument function call into FlashAppPlugin.applyFlashAppResult, which receives two
 * flags and a message id captured at construction plus the argument as a JSONObject. The
 * constructor and invoke each let a set patch hook take over first.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

import kotlin.jvm.functions.Function1;

public final class FlashAppFunction2 implements Function1 {
    // Hot-patch hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean $canUse;
    public String $msgId;
    public boolean $success;

    public FlashAppFunction2(boolean canUse, String msgId, boolean success) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Booleans are boxed for the patch's Object array; if a patch returns constructor
            // code, the assignments are skipped, leaving both flags false and the id null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Boolean.valueOf(canUse), msgId, Boolean.valueOf(success)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.$canUse = canUse;
        this.$msgId = msgId;
        this.$success = success;
    }

    @Override
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast to JSONObject unchecked; another type throws ClassCastException,
        // while null passes through.
        return FlashAppPlugin.applyFlashAppResult($canUse, $msgId, $success, (JSONObject) o);
    }
}
