/*
 * Wraps UserCommentSectionDelegate.showNoMoreState as a no-argument Kotlin function bound to a
 * single view holder captured at construction. Each invoke returns whatever showNoMoreState
 * returns for that holder. When changeQuickRedirect is non-null, PatchProxy may claim construction
 * or invoke first.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSectionDelegate;

import kotlin.jvm.functions.Function0;

public final class UserCommentSectionFunction implements Function0 {
    // When set, PatchProxy may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only captured state, read on every invoke.
     */
    public com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSectionDelegate.ViewHolder viewHolder;

    public UserCommentSectionFunction(UserCommentSectionDelegate.ViewHolder viewHolder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder});
            // A non-null ConstructorCode means afterSuper replaces the normal body, and viewHolder
            // is left unassigned by this constructor.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = viewHolder;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A claimed call returns PatchProxy's result and never reaches showNoMoreState.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The static result goes out through the Function0 signature as Object, boxed if it is a
        // primitive.
        return UserCommentSectionDelegate.showNoMoreState(this.viewHolder);
    }
}
