/*
 * Captures a boolean and, when invoked with a fastjson JSONObject, returns the result of
 * FlashAppPlugin.putSuccessFlag called with that flag and object. Construction and invocation both
 * check the static patch redirect before running their own code.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

import kotlin.jvm.functions.Function1;

public final class FlashAppBooleanJsonCallback implements Function1 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Left at the default false when a patch constructs the instance, because the return skips the
     * assignment.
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
        // The flag is read at call time, so a change to the public field after construction
        // affects later calls.
        return FlashAppPlugin.putSuccessFlag(this.flag, (JSONObject) obj);
    }

    public FlashAppBooleanJsonCallback(boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(flag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.flag = flag;
    }
}
