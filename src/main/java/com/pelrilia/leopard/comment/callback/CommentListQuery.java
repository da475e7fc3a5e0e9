/*
 * Holds a comment list component, a text, a comment item and an extra string. As a no-argument
 * Kotlin function, it returns CommentListComponent.submitInput applied to those four values. A
 * patch redirect, when installed and reporting the call as supported, supplies the result instead,
 * and submitInput is not called.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

import kotlin.jvm.functions.Function0;

public final class CommentListQuery implements Function0<Object> {
    // Hot-patch redirect; when present, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommentListComponent component;
    public String text;
    public UserCommentItem item;
    public String extra;

    /**
     * If the redirect yields constructor code, the early return skips the field assignments. The
     * fields then stay null unless the patched code sets them.
     */
    public CommentListQuery(CommentListComponent commentListComponent, String text, UserCommentItem userCommentItem, String extra) {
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
        // Every invoke reads the fields afresh, so a change to them after construction changes
        // what submitInput receives.
        return CommentListComponent.submitInput(this.component, this.text, this.item, this.extra);
    }
}
