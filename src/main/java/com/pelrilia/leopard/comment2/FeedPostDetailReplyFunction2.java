/*
 * Stores a FeedPostDetailContentComponent, a post id and a comment index. On invoke it forwards
 * them, together with the supplied UserCommentResult, to the component's static onReplyResult and
 * returns that value. Unlike the comment variant it carries no comment id, and it checks the
 * shared static changeQuickRedirect first in both members.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentResult;

import kotlin.jvm.functions.Function1;

public final class FeedPostDetailReplyFunction2 implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedPostDetailContentComponent component;
    public String postId;
    public int commentIndex;

    public FeedPostDetailReplyFunction2(FeedPostDetailContentComponent feedPostDetailContentComponent, String postId, int commentIndex) {
        // Hot-patch hook: an installed patch may take over construction.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{feedPostDetailContentComponent, postId, Integer.valueOf(commentIndex)});
            // When the proxy yields construction code, afterSuper runs and the three assignments
            // are skipped, so component and postId stay null and commentIndex stays 0.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.component = feedPostDetailContentComponent;
        this.postId = postId;
        this.commentIndex = commentIndex;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            // If the patch handles the call, its result is returned and onReplyResult is not
            // reached.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The cast fails with ClassCastException for any non-null argument that is not a
        // UserCommentResult.
        return FeedPostDetailContentComponent.onReplyResult(this.component, this.postId, this.commentIndex, (UserCommentResult) obj);
    }
}
