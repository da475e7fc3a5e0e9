/*
 * Captures a UserCommentItem and two CommentListComponent references. When invoked as a Kotlin
 * no-argument function, it forwards all three in order to CommentListComponent.bindItem and
 * returns the result. The static patch hook may replace either construction or the call.
 */
package com.pelrilia.leopard.comment.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentListComponent;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

import kotlin.jvm.functions.Function0;

public final class CommentListBindItemThunk implements Function0 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public UserCommentItem item;
    public CommentListComponent list;
    /**
     * Taken from the third constructor argument and passed to bindItem as given; this class never
     * compares it with list.
     */
    public CommentListComponent listCopy;

    public CommentListBindItemThunk(UserCommentItem item, CommentListComponent list, CommentListComponent listCopy) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the patch returns a ConstructorCode, all three fields stay null, and a later
            // unpatched invoke passes nulls to bindItem.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{item, list, listCopy});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.item = item;
        this.list = list;
        this.listCopy = listCopy;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return CommentListComponent.bindItem(item, list, listCopy);
    }

}
