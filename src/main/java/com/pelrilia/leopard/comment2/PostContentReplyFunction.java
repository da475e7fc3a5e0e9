/*
 * Wraps a PostContentComponent and a UserCommentItem as a two-argument Kotlin function. invoke
 * casts its arguments to a Boolean flag and a ReplyInfoVOPB, then returns the result of the
 * component's static handleReplyInput called with all four values.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.cognicore.biz.service.rpc.content.model.ReplyInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

import kotlin.jvm.functions.Function2;

public final class PostContentReplyFunction implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PostContentComponent contentComponent;
    public UserCommentItem item;

    public PostContentReplyFunction(PostContentComponent postContentComponent, UserCommentItem userCommentItem) {
        // Hot-patch hook: an installed patch may take over construction.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{postContentComponent, userCommentItem});
            if (proxy != null) {
                // Construction handed to a patch runs afterSuper and leaves both fields null.
                proxy.afterSuper(this);
                return;
            }
        }
        this.contentComponent = postContentComponent;
        this.item = userCommentItem;
    }

    @Override
    public final Object invoke(Object flag, Object replyInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // This proxy overload receives one array holding both arguments followed by three
            // Object.class entries, then this, the redirect and the key.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flag, replyInfo, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Either argument of the wrong type throws ClassCastException at its cast; null passes
        // both casts untouched.
        return PostContentComponent.handleReplyInput(this.contentComponent, this.item, (Boolean) flag, (ReplyInfoVOPB) replyInfo);
    }
}
