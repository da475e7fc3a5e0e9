/*
 * Holds a UserCommentItem, its UserCommentItemDelegate and a view holder as a no-argument Kotlin
 * function. Its invoke calls UserCommentItemDelegate.dispatchReplyNicknameClick and returns that
 * result. The static redirectTarget is shared by every instance. When it is set, PatchProxy may
 * supply the result, and then the delegate is not called.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItemDelegate;

import kotlin.jvm.functions.Function0;

public final class UserCommentItemFunction0 implements Function0 {
    public static ChangeQuickRedirect redirectTarget;
    public UserCommentItem item;
    public UserCommentItemDelegate delegate;
    public UserCommentItemDelegate.ViewHolder holder;

    /**
     * When a redirect returns a ConstructorCode, afterSuper runs and none of the three fields is
     * assigned here. They stay null unless the redirect sets them.
     */
    public UserCommentItemFunction0(UserCommentItem userCommentItem, UserCommentItemDelegate userCommentItemDelegate, UserCommentItemDelegate.ViewHolder viewHolder) {
        if (redirectTarget != null) {
            ConstructorCode redirect = PatchProxy.proxy(redirectTarget, "0", new Object[]{userCommentItem, userCommentItemDelegate, viewHolder});
            if (redirect != null) {
                redirect.afterSuper(this);
                return;
            }
        }
        this.item = userCommentItem;
        this.delegate = userCommentItemDelegate;
        this.holder = viewHolder;
    }

    @Override
    public final Object invoke() {
        if (redirectTarget != null) {
            // A supported proxy result short-circuits invoke and is returned unchanged.
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The item is passed first, then the delegate and the holder, in the same order the
        // constructor received them.
        return UserCommentItemDelegate.dispatchReplyNicknameClick(this.item, this.delegate, this.holder);
    }
}
