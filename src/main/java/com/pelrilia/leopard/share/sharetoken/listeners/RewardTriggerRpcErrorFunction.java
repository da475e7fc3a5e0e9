/*
 * Function1 that receives an RpcError and passes it, with two strings and a callback captured at
 * construction, to RewardPasswordTriggerService.onTriggerError, returning that call's value. The
 * constructor and invoke each check the static patch redirect first.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.rpc.RpcError;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordTriggerService;

import kotlin.jvm.functions.Function1;

/**
 * RpcError 回调，转发给 RewardPasswordTriggerService
 */
public final class RewardTriggerRpcErrorFunction implements Function1 {
    /** 热修复补丁入口，非空时可由补丁接管方法 */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String primary;
    public String secondary;
    public Function1 callback;

    /**
     * The values reach onTriggerError in the order primary, secondary, callback. The two String
     * parameters are interchangeable to the compiler, so their order must be kept by hand.
     */
    public RewardTriggerRpcErrorFunction(String primary, String secondary, Function1 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A ConstructorCode from the patch triggers afterSuper and skips all three
            // assignments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{primary, secondary, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object rpcError) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(rpcError, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast to RpcError follows the patch check. A null error passes as null, and other
        // types throw ClassCastException.
        return RewardPasswordTriggerService.onTriggerError(primary, secondary, callback, (RpcError) rpcError);
    }
}
