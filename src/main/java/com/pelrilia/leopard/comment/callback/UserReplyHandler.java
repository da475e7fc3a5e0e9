/*
 * Captures a comment list component, a no-argument callback and a comment section. As a
 * one-argument Kotlin function, it passes these, plus its argument cast to UserReplyResult, to
 * CommentListComponent.onReplyDataLoaded and returns that call's value. When a patch redirect
 * reports the call as supported, it supplies the result instead, and neither the callback nor the
 * section is handed on.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSection;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserReplyResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UserReplyHandler implements Function1<Object, Object> {
    // Hot-patch redirect; when present, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommentListComponent component;
    /**
     * The callback is held only to be passed to onReplyDataLoaded. invoke never calls it itself.
     */
    public Function0 callback;

    public UserCommentSection section;

    /**
     * Patched constructor code that returns early leaves all three fields null unless it sets
     * them.
     */
    public UserReplyHandler(CommentListComponent commentListComponent, Function0 function0, UserCommentSection userCommentSection) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{commentListComponent, function0, userCommentSection});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = commentListComponent;
        this.callback = function0;
        this.section = userCommentSection;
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
        // A non-null argument that is not a UserReplyResult throws ClassCastException before
        // onReplyDataLoaded runs.
        return CommentListComponent.onReplyDataLoaded(this.component, this.callback, this.section, (UserReplyResult) obj);
    }
}
