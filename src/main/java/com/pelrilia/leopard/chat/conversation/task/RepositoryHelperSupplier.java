/*
 * Adapts a SingleGRPCRepositoryHelper into a zero-argument Kotlin function. Each invoke calls the
 * static SingleGRPCRepositoryHelper.notifyTimeOut with the stored helper and returns its result.
 * The constructor and invoke first check the static changeQuickRedirect, and a supported
 * PatchProxy result is used instead of their own body.
 */
package com.pelrilia.leopard.chat.conversation.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.rpc.SingleGRPCRepositoryHelper;

import kotlin.jvm.functions.Function0;

public final class RepositoryHelperSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SingleGRPCRepositoryHelper helper;

    /**
     * When PatchProxy returns a ConstructorCode, only afterSuper runs, so helper is not assigned
     * here and stays null unless that code sets it.
     */
    public RepositoryHelperSupplier(SingleGRPCRepositoryHelper helper) {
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
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // helper is read at call time, so reassigning the public field after construction changes
        // which helper is notified.
        return SingleGRPCRepositoryHelper.notifyTimeOut(helper);
    }
}
