/*
 * Wraps a comment list component as a one-argument Kotlin function. The function casts its
 * argument to UserCommentResult and returns CommentListComponent.onLoadMoreResult for the
 * component and that result. If a patch redirect is installed and reports the call as supported,
 * its result is returned and onLoadMoreResult is skipped.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentResult;

import kotlin.jvm.functions.Function1;

public final class CommentResultHandler implements Function1<Object, Object> {
    // Hot-patch redirect; when present, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommentListComponent component;

    /**
     * Patched constructor code bypasses the assignment, so component stays null unless that code
     * sets it.
     */
    public CommentResultHandler(CommentListComponent commentListComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{commentListComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = commentListComponent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-null argument of any other type throws ClassCastException here, while null reaches
        // onLoadMoreResult unchanged.
        return CommentListComponent.onLoadMoreResult(this.component, (UserCommentResult) obj);
    }
}
