/*
 * Adapts FlashAppPostActivity.onRequestBoostError to a one-argument Kotlin function. The activity
 * is bound at construction, each call brings an RpcError, and the helper's return value becomes
 * the result.
 */
package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.rpc.RpcError;
import com.pelrilia.leopard.flashApp.FlashAppPostActivity;

import kotlin.jvm.functions.Function1;

public final class PostActivityErrorHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppPostActivity activity;

    /**
     * Constructor code from the patch proxy replaces the assignment, leaving activity null unless
     * afterSuper sets it.
     */
    public PostActivityErrorHandler(FlashAppPostActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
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
        // The argument must be an RpcError or null; anything else throws ClassCastException here,
        // and the stored activity is read at call time.
        return FlashAppPostActivity.onRequestBoostError(activity, (RpcError) rpcError);
    }
}
