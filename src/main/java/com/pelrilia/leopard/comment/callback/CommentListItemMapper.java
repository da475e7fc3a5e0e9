/*
 * A Kotlin one-argument function: for a UserCommentItem, it returns
 * CommentListComponent.checkReplyMatch applied to the stored prefix string and that item. The
 * patch hook can supply the result instead.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

import kotlin.jvm.functions.Function1;

public final class CommentListItemMapper implements Function1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed per instance at construction, so one mapper checks every item against the same string.
     */
    public String prefix;

    public CommentListItemMapper(String prefix) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{prefix});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.prefix = prefix;
    }

    @Override
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast to UserCommentItem, so any other non-null type fails with
        // ClassCastException before checkReplyMatch runs.
        return CommentListComponent.checkReplyMatch(prefix, (UserCommentItem) o);
    }

}
