/*
 * Makes a comment list component into a one-argument Kotlin function. The function treats its
 * argument as a UserCommentResult and hands it, with the component, to
 * CommentListComponent.onInitialResult, returning that call's value. An installed patch redirect
 * is consulted first and replaces the result when it reports the call as supported.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentResult;

import kotlin.jvm.functions.Function1;

public final class CommentResultConsumer implements Function1<Object, Object> {
    // Hot-patch redirect; when present, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommentListComponent component;

    public CommentResultConsumer(CommentListComponent commentListComponent) {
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
            // The argument goes to the redirect uncast, with Object.class given for both the
            // parameter type and the return type.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Any non-null argument that is not a UserCommentResult throws ClassCastException here,
        // before onInitialResult runs. A null argument is passed through as null.
        return CommentListComponent.onInitialResult(this.component, (UserCommentResult) obj);
    }
}
