/*
 * Binds a PostContentComponent into a Kotlin one-argument function that receives a
 * UserCommentResult. It forwards the pair to PostContentComponent.handleFirstPageResultEntry and
 * returns the result. It has the same shape as PostContentUserResultHandler but routes to a
 * different static entry.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentResult;

import kotlin.jvm.functions.Function1;

public final class PostContentResultHandler implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    public PostContentComponent postComponent;

    public PostContentResultHandler(PostContentComponent postComponent) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // A hotfix patch may take over construction
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{postComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Stays null if a patch ends construction early without setting it; in that case an
        // unpatched invoke would pass null to the handler.
        this.postComponent = postComponent;
    }

    @Override
    public Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument must be a UserCommentResult or null, otherwise the cast throws
        // ClassCastException.
        return PostContentComponent.handleFirstPageResultEntry(this.postComponent, (UserCommentResult) obj);
    }
}
