/*
 * Supplies the result of UserCommentSectionDelegate.showLoadMoreState for a captured view holder
 * as a Kotlin Function0. invoke returns the proxy's result when the static changeQuickRedirect is
 * set and PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSectionDelegate;

import kotlin.jvm.functions.Function0;

public final class UserCommentViewHolderFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on each invoke, so reassigning it changes which holder later calls use.
     */
    public UserCommentSectionDelegate.ViewHolder holder;

    public UserCommentViewHolderFunction(UserCommentSectionDelegate.ViewHolder holder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode runs afterSuper and skips the assignment, so holder stays
            // null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Unlike the void callbacks, the proxy's result value is returned directly as this
            // function's result.
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Whatever showLoadMoreState returns is passed through as an Object, without any cast.
        return UserCommentSectionDelegate.showLoadMoreState(this.holder);
    }
}
