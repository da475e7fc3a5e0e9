/*
 * Holds a UserCommentItem and two FeedPostDetailContentComponent references as a Kotlin
 * zero-argument function. invoke passes the three to
 * FeedPostDetailContentComponent.handleCommentDetail in the order userComment, detailComponent,
 * replyDetail and returns the result. A non-null patch redirect may handle construction or invoke
 * instead.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

import kotlin.jvm.functions.Function0;

public final class FeedPostDetailSupplier implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    public UserCommentItem userComment;

    public FeedPostDetailContentComponent detailComponent;

    /**
     * This field has the same type as detailComponent, so the compiler cannot catch the two being
     * swapped. The constructor's third argument lands here.
     */
    public FeedPostDetailContentComponent replyDetail;

    public FeedPostDetailSupplier(UserCommentItem userComment, FeedPostDetailContentComponent detailComponent, FeedPostDetailContentComponent replyDetail) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // A hotfix patch may take over construction
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{userComment, detailComponent, replyDetail});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.userComment = userComment;
        this.detailComponent = detailComponent;
        this.replyDetail = replyDetail;
    }

    @Override
    public Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // Since invoke takes no arguments, only this instance and Object.class as the return
            // type go to the patch.
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return FeedPostDetailContentComponent.handleCommentDetail(this.userComment, this.detailComponent, this.replyDetail);
    }
}
