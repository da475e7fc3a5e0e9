/*
 * Function1 that receives an RpcError and passes it, with the card it was built with, to
 * SquareDataManager.onPlayTriggerError, returning whatever that call returns. PatchProxy can take
 * the call over first when changeQuickRedirect is set.
 */
package com.pelrilia.leopard.square.callbacks;

import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.rpc.RpcError;
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager;

import kotlin.jvm.functions.Function1;

public final class RpcErrorFunction implements Function1 {
    /**
     * Card captured at construction and paired with each error passed to invoke.
     */
    public ContentCardItemVOPB card;
    public static ChangeQuickRedirect changeQuickRedirect;

    public RpcErrorFunction(ContentCardItemVOPB contentCardItemVOPB) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // When constructor code comes back, afterSuper runs on this and card is never
            // assigned.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{contentCardItemVOPB});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.card = contentCardItemVOPB;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect2, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                // With a supported result, onPlayTriggerError is skipped and the proxy's result is
                // returned instead.
                return proxy.result;
            }
        }
        // Casting to RpcError means a value of any other type throws ClassCastException, while
        // null passes through to onPlayTriggerError.
        return SquareDataManager.onPlayTriggerError(this.card, (RpcError) obj);
    }
}
