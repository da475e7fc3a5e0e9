/*
 * Binds a comment list component and a comment item into a two-argument Kotlin function. Each
 * invoke casts the first argument to Boolean and the second to ReplyInfoVOPB, then passes them
 * with the bound values to CommentListComponent.onInputSuccess and returns its result. A patch
 * redirect that reports the call as supported replaces this with its own result.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.cognicore.biz.service.rpc.content.model.ReplyInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

import kotlin.jvm.functions.Function2;

public final class CommentReplyFunction implements Function2<Object, Object, Object> {
    // Hot-patch redirect; when present, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommentListComponent component;
    public UserCommentItem item;

    /**
     * With patched constructor code, the component and item fields are left unassigned, null by
     * default.
     */
    public CommentReplyFunction(CommentListComponent commentListComponent, UserCommentItem userCommentItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{commentListComponent, userCommentItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = commentListComponent;
        this.item = userCommentItem;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array holds the two arguments in slots 0 and 1, their parameter types in slots 2
            // and 3, and the return type in slot 4. That is the layout passed to PatchProxy.proxy
            // here.
            Object[] os = new Object[5];
            os[0] = obj;
            os[2] = Object.class;
            os[1] = obj2;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // A first argument that is not a Boolean, or a second that is not a ReplyInfoVOPB, throws
        // ClassCastException here. Null passes both casts.
        return CommentListComponent.onInputSuccess(this.component, this.item, (Boolean) obj, (ReplyInfoVOPB) obj2);
    }
}
