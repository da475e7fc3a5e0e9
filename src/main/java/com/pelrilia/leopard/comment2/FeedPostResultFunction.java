/*
 * Binds a FeedPostDetailContentComponent, a string and an int into a one-argument Kotlin function.
 * The function forwards them, together with its argument cast to UserCommentResult, to
 * FeedPostDetailContentComponent.R and returns R's result. Both the constructor and invoke defer
 * to a patch through changeQuickRedirect when one is installed and claims the call.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentResult;

import kotlin.jvm.functions.Function1;

public final class FeedPostResultFunction
        implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedPostDetailContentComponent component;
    public String text;
    public int index;

    public FeedPostResultFunction(FeedPostDetailContentComponent feedPostDetailContentComponent, String text, int index) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // index is boxed for the Object array. A returned ConstructorCode skips the
            // assignments, leaving component and text null and index 0.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{feedPostDetailContentComponent, text, Integer.valueOf(index)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = feedPostDetailContentComponent;
        this.text = text;
        this.index = index;
    }

    @Override
    public final Object invoke(Object commentResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(commentResult, this, redirect, "1", Object.class, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // An argument that is not a UserCommentResult fails here with ClassCastException, while
        // null passes the cast unchanged.
        return FeedPostDetailContentComponent.R(this.component, this.text, this.index, (UserCommentResult) commentResult);
    }
}
