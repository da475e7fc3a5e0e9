package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.rpc.RpcError;
import com.pelrilia.leopard.flashApp.FlashAppPostActivity;

import kotlin.jvm.functions.Function1;

/**
 * Adapts FlashAppPostActivity.onCheckBoostError into a Kotlin Function1 that carries its activity
 * with it. invoke takes an RpcError, forwards it with that activity, and returns whatever
 * onCheckBoostError gives back.
 */
public final class RpcErrorHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction and passed on every invoke. It stays null when a patch's
     * ConstructorCode short-circuits the constructor.
     */
    public FlashAppPostActivity activity;

    public RpcErrorHandler(FlashAppPostActivity activity) {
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
    public final Object invoke(Object arg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a patch reports support, its result replaces the error handling, and
            // onCheckBoostError is never reached for this call.
            PatchProxyResult result = PatchProxy.proxy(arg, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }

        // Only RpcError instances get past this cast. Any other type throws ClassCastException.
        RpcError error = (RpcError)arg;
        return FlashAppPostActivity.onCheckBoostError(this.activity, error);
    }
}
