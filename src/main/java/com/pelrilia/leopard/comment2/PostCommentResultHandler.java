/*
 * Exposes PostContentComponent.loadMoreResultEntry as a one-argument Kotlin function bound to the
 * component captured at construction. invoke casts its argument to UserCommentResult and returns
 * the entry method's result, or the patch result when the hot-patch redirect reports the call
 * handled.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentResult;

import kotlin.jvm.functions.Function1;

public final class PostCommentResultHandler implements Function1 {
    // Hot-patch redirect, set by the instant-run framework.
    public static ChangeQuickRedirect changeQuickRedirect;
    public PostContentComponent component;

    public PostCommentResultHandler(PostContentComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A null argument passes the cast and reaches loadMoreResultEntry as null, while any value
        // of another type throws ClassCastException here.
        return PostContentComponent.loadMoreResultEntry(component, (UserCommentResult) obj);
    }

}
