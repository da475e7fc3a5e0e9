/*
 * Pairs a PostContentComponent, a Function0 callback and a UserCommentSection with a later
 * UserReplyResult. invoke casts its argument to that type and returns what the component's static
 * handleReplyLoadResultEntry gives for all four values. The callback is only stored and forwarded;
 * this class never calls it.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSection;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserReplyResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PostContentReplyHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PostContentComponent contentComponent;
    public Function0 onComplete;
    public UserCommentSection item;

    public PostContentReplyHandler(PostContentComponent postContentComponent, Function0 function0, UserCommentSection userCommentSection) {
        // Hot-patch hook: an installed patch may take over construction.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{postContentComponent, function0, userCommentSection});
            if (proxy != null) {
                // If a patch takes over construction, afterSuper runs and the three fields stay
                // null.
                proxy.afterSuper(this);
                return;
            }
        }
        this.contentComponent = postContentComponent;
        this.onComplete = function0;
        this.item = userCommentSection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            // A supported patch result is returned directly and the component is not called.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // A non-null argument that is not a UserReplyResult throws ClassCastException here.
        return PostContentComponent.handleReplyLoadResultEntry(this.contentComponent, this.onComplete, this.item, (UserReplyResult) obj);
    }
}
