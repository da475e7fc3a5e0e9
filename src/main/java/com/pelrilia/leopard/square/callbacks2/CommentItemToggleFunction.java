/*
 * A one-argument Kotlin function that casts its argument to Boolean and returns whatever
 * UserCommentItemDelegate.onItemToggle gives for the captured comment item and that value. A patch
 * set in changeQuickRedirect can replace both construction and invoke.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItemDelegate;

import kotlin.jvm.functions.Function1;

public final class CommentItemToggleFunction implements Function1<Object, Object> {
    // Set by the hot-patch framework to redirect these methods
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserCommentItem item;

    /**
     * If a patch handles construction, item is not assigned here and stays null unless afterSuper
     * sets it.
     */
    public CommentItemToggleFunction(UserCommentItem item) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object unboxBoolean) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(unboxBoolean, this, redirect, "1", Object.class, Object.class);
            // A supported patch supplies the return value directly, and onItemToggle is not
            // called.
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument that is not a Boolean throws ClassCastException here, while null passes the
        // cast unchanged.
        return UserCommentItemDelegate.onItemToggle(this.item, (Boolean) unboxBoolean);
    }
}
