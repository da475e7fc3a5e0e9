/*
 * Captures a FeedPostDetailContentComponent with a post id, a comment index and a comment id. On
 * invoke it passes them, together with the supplied UserCommentResult, to the component's static
 * onCommentResult and returns that method's value. Both the constructor and invoke first check the
 * static changeQuickRedirect, which every instance shares.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentResult;

import kotlin.jvm.functions.Function1;

public final class FeedPostDetailCommentFunction2 implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedPostDetailContentComponent component;
    public String postId;
    public int commentIndex;
    public String commentId;

    public FeedPostDetailCommentFunction2(FeedPostDetailContentComponent feedPostDetailContentComponent, String postId, int commentIndex, String commentId) {
        // Hot-patch hook: an installed patch may take over construction.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{feedPostDetailContentComponent, postId, Integer.valueOf(commentIndex), commentId});
            // If the proxy returns construction code, afterSuper runs on this instance and the
            // assignments below are skipped. The references then stay null and commentIndex stays
            // 0.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.component = feedPostDetailContentComponent;
        this.postId = postId;
        this.commentIndex = commentIndex;
        this.commentId = commentId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            // A supported patch result is returned instead, and onCommentResult never runs.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // An argument that is not a UserCommentResult throws ClassCastException at this cast,
        // while null passes through unchanged.
        return FeedPostDetailContentComponent.onCommentResult(this.component, this.postId, this.commentIndex, this.commentId, (UserCommentResult) obj);
    }
}
