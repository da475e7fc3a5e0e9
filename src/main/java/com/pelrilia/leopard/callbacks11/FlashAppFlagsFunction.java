/*
 * One-argument function that holds four booleans. On invoke it casts its argument to JSONObject
 * and returns FlashAppPlugin.putCanEditResult, called with the four flags followed by that object.
 * Within this class, only invoke reads the flags.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

import kotlin.jvm.functions.Function1;

public final class FlashAppFlagsFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The four flags map by position onto putCanEditResult's first four parameters, so the
     * constructor's argument order must match that method's.
     */
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public boolean fourthFlag;

    public FlashAppFlagsFunction(boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The primitives are boxed with Boolean.valueOf so they fit the Object array handed to
            // the proxy.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(firstFlag), Boolean.valueOf(secondFlag), Boolean.valueOf(thirdFlag), Boolean.valueOf(fourthFlag)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                // On this early return, all four flags stay false.
                return;
            }
        }
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
    }

    @Override
    public final Object invoke(Object json) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(json, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Example: built with (true, false, false, true), invoke(json) calls
        // putCanEditResult(true, false, false, true, json). A non-JSONObject argument throws
        // ClassCastException first.
        return FlashAppPlugin.putCanEditResult(this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, (JSONObject) json);
    }
}
