/*
 * Kotlin Function0 that closes over a PostContentComponent, a content id, a UserCommentItem and a
 * string, and on invoke returns the result of PostContentComponent.submitReplyInputEntry for those
 * four values. The static redirectTarget lets PatchProxy take over the constructor or supply
 * invoke's result instead of the entry call.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

import kotlin.jvm.functions.Function0;

public final class PostContentFunction implements Function0 {
    /**
     * Shared by all instances; while null, neither constructor nor invoke consults PatchProxy.
     */
    public static ChangeQuickRedirect redirectTarget;
    public PostContentComponent component;
    public String contentId;
    public String extra;
    public UserCommentItem userComment;

    /**
     * The last parameter, type, ends up in the extra field.
     */
    public PostContentFunction(PostContentComponent component, String contentId, UserCommentItem comment, String type) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the constructor body.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, contentId, comment, type});
            // A non-null ConstructorCode means the four fields below are not assigned.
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
                // Returned unchanged, null included, with submitReplyInputEntry skipped.
                return result.result;
            }
        }
        // Fields are read here rather than copied at construction, so later writes to them are
        // what the call receives.
        return PostContentComponent.submitReplyInputEntry(component, contentId, userComment, extra);
    }
}
