/*
 * Adapts a SingleGRPCRepositoryHelper into a one-argument Kotlin function. invoke casts its
 * argument to ChatResult and passes it, with the stored helper, to the static
 * SingleGRPCRepositoryHelper.notifyNext, returning whatever that call returns. Both the
 * constructor and invoke first consult the static changeQuickRedirect, and a supported PatchProxy
 * result replaces their own body.
 */
package com.pelrilia.leopard.chat.conversation.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.model.ChatResult;
import com.pelrilia.leopard.chat.conversation.rpc.SingleGRPCRepositoryHelper;

import kotlin.jvm.functions.Function1;

public final class ChatResultAction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SingleGRPCRepositoryHelper helper;

    /**
     * When PatchProxy hands back a ConstructorCode, afterSuper runs on this instance and the
     * helper assignment is skipped, so the field stays null unless that code sets it.
     */
    public ChatResultAction(SingleGRPCRepositoryHelper helper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helper});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.helper = helper;
    }

    @Override
    public final Object invoke(Object result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(result, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // A null argument casts to null, but any other non-ChatResult argument throws
        // ClassCastException before notifyNext is reached.
        return SingleGRPCRepositoryHelper.notifyNext(helper, (ChatResult) result);
    }
}
