/*
 * Captures a SquareRpcResult and acts as a Kotlin one-argument function over a Boolean outcome.
 * Each invoke passes the stored result and the incoming flag to SquareDataManager.notifyResult and
 * returns its result, so the same request result is paired with whatever outcome the caller
 * reports.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager;
import com.pelrilia.leopard.flashApp.fragment.square.SquareRpcResult;

import kotlin.jvm.functions.Function1;

public final class SquareRpcResultHandler implements Function1 {
    // 热修复补丁重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * rpc 请求结果
     */
    public SquareRpcResult rpcResult;

    public SquareRpcResultHandler(SquareRpcResult rpcResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If constructor code is returned, afterSuper runs and rpcResult is left null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{rpcResult});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.rpcResult = rpcResult;
    }

    @Override
    public final Object invoke(Object success) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Only an isSupported result bypasses the notify call below.
            PatchProxyResult result = PatchProxy.proxy(success, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be a Boolean or null; a non-Boolean, such as a String "true", throws
        // ClassCastException instead of being parsed.
        return SquareDataManager.notifyResult(rpcResult, (Boolean) success);
    }
}
