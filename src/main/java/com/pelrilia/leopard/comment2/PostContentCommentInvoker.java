/*
 * Bundles a PostContentComponent, a text, a UserCommentItem and a source string into a Kotlin
 * zero-argument function. invoke hands all four to PostContentComponent.handleCommentAction and
 * returns the result, unless a non-null patch redirect reports the call as supported.
 */
package com.pelrilia.leopard.comment2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostContentComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

import kotlin.jvm.functions.Function0;

public final class PostContentCommentInvoker implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    public PostContentComponent postComponent;

    public UserCommentItem userComment;

    public String source;

    public String text;

    /**
     * The parameter order differs from the field order: text comes second and userComment third.
     * Because text and source are both strings, passing them in swapped order still compiles.
     */
    public PostContentCommentInvoker(PostContentComponent postComponent, String text, UserCommentItem userComment, String source) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // A hotfix patch may take over construction
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{postComponent, text, userComment, source});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.postComponent = postComponent;
        this.text = text;
        this.userComment = userComment;
        this.source = source;
    }

    @Override
    public Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Passes component, text, comment and source in the constructor's order rather than the
        // order the fields are declared.
        return PostContentComponent.handleCommentAction(this.postComponent, this.text, this.userComment, this.source);
    }
}
