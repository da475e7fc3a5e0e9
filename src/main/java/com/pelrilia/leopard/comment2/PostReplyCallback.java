/*
 * Kotlin one-argument function that binds a component, post id, position, Function0 and
 * UserCommentSection. On invoke, it passes the incoming argument, cast to UserReplyResult, to
 * FeedPostDetailContentComponent.R0 and returns whatever R0 returns. Unlike the Runnable tasks, it
 * has no AOP routing: invoke either returns a patch's result, when quickRedirect is set and the
 * patch supports the call, or calls R0 directly.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.FeedPostDetailContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSection;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserReplyResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PostReplyCallback implements Function1<Object, Object> {
    // Set when a hot patch is loaded; lets the patch replace the methods below.
    public static ChangeQuickRedirect quickRedirect;
    public FeedPostDetailContentComponent component;
    public int position;
    public Function0 callback;
    public String postId;
    public UserCommentSection section;

    public PostReplyCallback(FeedPostDetailContentComponent component, String postId, int position, Function0 callback, UserCommentSection section) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, postId, Integer.valueOf(position), callback, section});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.postId = postId;
        this.position = position;
        this.callback = callback;
        this.section = section;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                // The patch's result is returned as given, skipping both the cast and the call to
                // R0.
                return result.result;
            }
        }
        return FeedPostDetailContentComponent.R0(this.component, this.postId, this.position, this.callback, this.section, (UserReplyResult) obj);
    }
}
