/*
 * Wraps one captured string as a Kotlin one-argument function. Its invoke passes that string and
 * its argument, cast to UserCommentItem, to the static
 * FeedPostDetailContentComponent.matchesComment and returns the result. Both the constructor and
 * invoke first give a non-null patch redirect the chance to handle the call.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

import kotlin.jvm.functions.Function1;

public final class FeedPostDetailCommentInvoker implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned only on the normal constructor path; if the patch path returns early, it stays null
     * unless the patch code sets it.
     */
    public String text;

    public FeedPostDetailCommentInvoker(String text) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // A hotfix patch may take over construction
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{text});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.text = text;
    }

    @Override
    public Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The static is copied to a local so that the null check and the proxy call use the same
        // redirect, even if another thread replaces the static in between.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // An argument that is not a UserCommentItem throws ClassCastException here, while null
        // passes through the cast unchanged.
        return FeedPostDetailContentComponent.matchesComment(this.text, (UserCommentItem) obj);
    }
}
