/*
 * A no-argument Kotlin function that returns the result of
 * UserCommentItemDelegate.onCommentViewAction for the View captured at construction. A supported
 * patch in changeQuickRedirect can take over the constructor or invoke.
 */
package com.pelrilia.leopard.square.callbacks2;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItemDelegate;

import kotlin.jvm.functions.Function0;

public final class CommentViewFunction implements Function0<Object> {
    // Set by the hot-patch framework to redirect these methods
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;

    /**
     * When a patch supplies ConstructorCode, the view field is left null unless afterSuper assigns
     * it.
     */
    public CommentViewFunction(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Because invoke has no argument, this proxy overload receives only the instance, the
            // redirect, the id and the return type.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The delegate's result is returned as is, null included.
        return UserCommentItemDelegate.onCommentViewAction(this.view);
    }
}
