/*
 * Captures a user image delegate, holder and item into a one-argument Kotlin function. invoke
 * forwards the captured values and an Integer index to
 * UserImageItemViewDelegate.removeImageAtForAdapter and returns that result. A patch under id "1"
 * can answer in its place.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.UserImageItemViewDelegate;

import kotlin.jvm.functions.Function1;

public final class UserImageIndexFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserImageItemViewDelegate delegate;
    public UserImageItemViewDelegate.ViewHolder viewHolder;
    public UserImageItem item;

    public UserImageIndexFunction(UserImageItemViewDelegate delegate, UserImageItemViewDelegate.ViewHolder holder, UserImageItem item) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // The three arguments reach patch id "0". A returned ConstructorCode skips the
            // assignments, leaving the fields null unless afterSuper sets them.
            ConstructorCode constructorCodePatchProxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{delegate, holder, item});
            if (constructorCodePatchProxy != null) {
                constructorCodePatchProxy.afterSuper(this);
                return;
            }
        }
        this.delegate = delegate;
        this.viewHolder = holder;
        this.item = item;
    }

    @Override
    public final Object invoke(Object index) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // The index and the argument and return types go to the patch. If supported, its
            // result is returned unchanged.
            PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(index, this, changeQuickRedirect2, "1", Object.class, Object.class);
            if (patchProxyResultProxy.isSupported) {
                return patchProxyResultProxy.result;
            }
        }
        // Only a cast to Integer happens here, with no unboxing or range check. Null is forwarded
        // as null, and a non-Integer throws ClassCastException.
        return UserImageItemViewDelegate.removeImageAtForAdapter(delegate, viewHolder, item, (Integer) index);
    }
}
