/*
 * Captures a FeedPostDetailContentComponent, two strings and a UserCommentItem so they can be
 * handed later to FeedPostDetailContentComponent.I0 as a no-argument Kotlin function. The
 * constructor stores the four values, and invoke passes them on in the same order and returns
 * whatever I0 returns. Both methods first check the static changeQuickRedirect hook. When it is
 * set and the PatchProxy call claims the method, the patched result replaces the body.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

import kotlin.jvm.functions.Function0;

public final class FeedPostDetailSupplier2
        implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedPostDetailContentComponent component;
    public String text;
    public UserCommentItem comment;
    public String content;

    public FeedPostDetailSupplier2(FeedPostDetailContentComponent feedPostDetailContentComponent, String text, UserCommentItem userCommentItem, String content) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy returns a ConstructorCode, afterSuper runs and the constructor
            // returns before the assignments below. All four fields then stay null unless the
            // patch sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{feedPostDetailContentComponent, text, userCommentItem, content});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = feedPostDetailContentComponent;
        this.text = text;
        this.comment = userCommentItem;
        this.content = content;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        return FeedPostDetailContentComponent.I0(this.component, this.text, this.comment, this.content);
    }
}
