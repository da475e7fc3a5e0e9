/*
 * Captures a FeedPostDetailContentComponent and a UserCommentItem as a Kotlin two-argument
 * function. Its invoke takes a Boolean and then a ReplyInfoVOPB and passes them, after the
 * captured pair, to FeedPostDetailContentComponent.handleReplyResult, returning whatever that
 * returns. A non-null patch redirect gets first refusal on both construction and invoke.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.cognicore.biz.service.rpc.content.model.ReplyInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

import kotlin.jvm.functions.Function2;

public final class FeedPostDetailReplyFunction implements Function2 {
    public static ChangeQuickRedirect patchRedirect;
    public FeedPostDetailContentComponent detailComponent;

    public UserCommentItem userComment;

    public FeedPostDetailReplyFunction(FeedPostDetailContentComponent detailComponent, UserCommentItem userComment) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // A hotfix patch may take over construction
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{detailComponent, userComment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.detailComponent = detailComponent;
        this.userComment = userComment;
    }

    @Override
    public Object invoke(Object first, Object second) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // Arguments followed by their parameter and return types
            Object[] args = new Object[5];
            // Although the slots are written out of order, the array still holds first, second and
            // then three Object.class entries, which match the erased Function2 signature.
            args[0] = first;
            args[2] = Object.class;
            args[1] = second;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The captured component and comment go first, then the Boolean and the reply. A value of
        // the wrong type throws ClassCastException at its cast, while null passes through.
        return FeedPostDetailContentComponent.handleReplyResult(this.detailComponent, this.userComment, (Boolean) first, (ReplyInfoVOPB) second);
    }
}
