/*
 * Captures a UserCommentItem and two PostContentComponent references and, as a no-argument Kotlin
 * function, passes them to PostContentComponent.M0 and returns its result. The two components are
 * passed in constructor order, so swapping the constructor arguments swaps them in the M0 call. A
 * patch installed through changeQuickRedirect can take over the constructor or invoke.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

import kotlin.jvm.functions.Function0;

public final class PostContentSupplier2
        implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserCommentItem comment;
    public PostContentComponent primaryComponent;
    public PostContentComponent secondaryComponent;

    public PostContentSupplier2(UserCommentItem userCommentItem, PostContentComponent postContentComponent, PostContentComponent postContentComponent2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Once a ConstructorCode comes back, afterSuper runs and the three fields keep their
            // default null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userCommentItem, postContentComponent, postContentComponent2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.comment = userCommentItem;
        this.primaryComponent = postContentComponent;
        this.secondaryComponent = postContentComponent2;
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
        // No null checks happen before this call, so whatever was captured, null included, reaches
        // M0 as it is.
        return PostContentComponent.M0(this.comment, this.primaryComponent, this.secondaryComponent);
    }
}
