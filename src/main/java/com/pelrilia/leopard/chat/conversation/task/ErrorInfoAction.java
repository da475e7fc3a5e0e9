/*
 * Adapts a SingleGRPCRepositoryHelper into a one-argument Kotlin function. invoke casts its
 * argument to ErrorInfo and forwards it with the stored helper to the static
 * SingleGRPCRepositoryHelper.notifyError, returning that call's result unchanged. The constructor
 * and invoke each let a supported PatchProxy result from the static changeQuickRedirect take their
 * place.
 */
package com.pelrilia.leopard.chat.conversation.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo;
import com.pelrilia.leopard.chat.conversation.rpc.SingleGRPCRepositoryHelper;

import kotlin.jvm.functions.Function1;

public final class ErrorInfoAction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SingleGRPCRepositoryHelper helper;

    /**
     * A non-null ConstructorCode makes the constructor return after afterSuper without storing
     * helper, leaving the field null unless that code assigns it.
     */
    public ErrorInfoAction(SingleGRPCRepositoryHelper helper) {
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
    public final Object invoke(Object error) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(error, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Null passes the cast as null; any other argument that is not an ErrorInfo throws
        // ClassCastException here.
        return SingleGRPCRepositoryHelper.notifyError(helper, (ErrorInfo) error);
    }
}
