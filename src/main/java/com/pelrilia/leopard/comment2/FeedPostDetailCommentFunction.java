/*
 * Kotlin Function0 that closes over a FeedPostDetailContentComponent, a content id, a
 * UserCommentItem and a string, and on invoke returns whatever
 * FeedPostDetailContentComponent.submitReplyInputEntry returns for them. The static redirectTarget
 * lets PatchProxy take over the constructor and invoke; when it handles invoke, its result is
 * returned in place of the entry call.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

import kotlin.jvm.functions.Function0;

public final class FeedPostDetailCommentFunction implements Function0 {
    public static ChangeQuickRedirect redirectTarget;
    public FeedPostDetailContentComponent component;
    public String contentId;
    public String extra;
    public UserCommentItem userComment;

    /**
     * The fourth parameter is named type but kept in extra, and invoke passes it as the fourth
     * argument.
     */
    public FeedPostDetailCommentFunction(FeedPostDetailContentComponent component, String contentId, UserCommentItem comment, String type) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the constructor body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, contentId, comment, type});
            // When the patch supplies ConstructorCode the fields stay null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.contentId = contentId;
        this.userComment = comment;
        this.extra = type;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // Returned as is, possibly null, and submitReplyInputEntry is not called.
                return result.result;
            }
        }
        // The public fields are read at call time, so any reassignment after construction is what
        // the call receives.
        return FeedPostDetailContentComponent.submitReplyInputEntry(component, contentId, userComment, extra);
    }
}
