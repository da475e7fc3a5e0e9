/*
 * Captures a comment list component, a text, a comment item and an extra string. On invoke it
 * forwards all four to CommentListComponent.scheduleReplySubmitEntry and returns that call's
 * result as the function's value. An installed patch redirect is asked first, and when it reports
 * the call as supported, its result replaces the forwarded call.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

import kotlin.jvm.functions.Function0;

public final class CommentListHandler implements Function0<Object> {
    // Hot-patch redirect; when present, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommentListComponent component;
    public String text;
    public UserCommentItem item;
    public String extra;

    /**
     * When the redirect supplies constructor code, none of the four fields is assigned here. A
     * later invoke then passes whatever the patched constructor left in them, which is null by
     * default.
     */
    public CommentListHandler(CommentListComponent commentListComponent, String text, UserCommentItem userCommentItem, String extra) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{commentListComponent, text, userCommentItem, extra});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = commentListComponent;
        this.text = text;
        this.item = userCommentItem;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The captured values are passed in their stored order: component, text, item, extra.
        return CommentListComponent.scheduleReplySubmitEntry(this.component, this.text, this.item, this.extra);
    }
}
