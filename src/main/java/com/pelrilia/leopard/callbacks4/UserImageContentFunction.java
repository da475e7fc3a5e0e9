/*
 * Captures a user image delegate and item into a two-argument Kotlin function. invoke passes the
 * captured pair, plus an ImageContent and a Boolean, to
 * UserImageItemViewDelegate.notifyImageUnderstandCompleteBridge and returns that result. Unlike
 * the one-argument functions here, the patch lookup packs both arguments and the types into one
 * array.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.message.ImageContent;
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.UserImageItemViewDelegate;

import kotlin.jvm.functions.Function2;

public final class UserImageContentFunction implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserImageItemViewDelegate delegate;
    public UserImageItem item;

    public UserImageContentFunction(UserImageItemViewDelegate delegate, UserImageItem item) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // A ConstructorCode from patch id "0" skips both assignments, so delegate and item
            // stay null unless afterSuper sets them.
            ConstructorCode constructorCodePatchProxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{delegate, item});
            if (constructorCodePatchProxy != null) {
                constructorCodePatchProxy.afterSuper(this);
                return;
            }
        }
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public final Object invoke(Object content, Object flag) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // Arguments followed by the parameter and return types expected by the patch proxy
            PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(new Object[]{content, flag, Object.class, Object.class, Object.class}, this, changeQuickRedirect2, "1");
            // A supported patch answers for both arguments at once, and its result is returned
            // without calling the bridge.
            if (patchProxyResultProxy.isSupported) {
                return patchProxyResultProxy.result;
            }
        }
        // Two casts guard the arguments. A wrong type throws ClassCastException, while null passes
        // both casts and is forwarded as null, without unboxing.
        return UserImageItemViewDelegate.notifyImageUnderstandCompleteBridge(delegate, item, (ImageContent) content, (Boolean) flag);
    }
}
