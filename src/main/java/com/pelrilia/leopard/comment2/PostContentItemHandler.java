/*
 * Wraps a captured string as a Kotlin one-argument function. It passes that string and its
 * argument, cast to UserCommentItem, to PostContentComponent.applyCommentText and returns the
 * result. A non-null patch redirect may handle construction or invoke first.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

import kotlin.jvm.functions.Function1;

public final class PostContentItemHandler implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    public String text;

    public PostContentItemHandler(String text) {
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
        if (changeQuickRedirect != null) {
            // The single argument goes to the patch as itself, followed by Object.class as the
            // parameter type and Object.class as the return type.
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // An argument that is not a UserCommentItem throws ClassCastException here; null is passed
        // on as null.
        return PostContentComponent.applyCommentText(this.text, (UserCommentItem) obj);
    }
}
