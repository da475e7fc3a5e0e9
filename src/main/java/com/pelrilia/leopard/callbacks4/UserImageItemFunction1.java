/*
 * Kotlin one-argument callback that casts its value to Integer and passes it, after the captured
 * delegate, view holder and item, to UserImageItemViewDelegate.updateImageLayout$lambda$3,
 * returning that call's result. Construction and invoke each check the static patch hook first and
 * run normally only when it does not take the call.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.UserImageItemViewDelegate;

import kotlin.jvm.functions.Function1;

public final class UserImageItemFunction1 implements Function1 {
    /**
     * Static patch hook shared by every instance. A null value means no interception.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserImageItemViewDelegate delegate;
    public UserImageItemViewDelegate.ViewHolder holder;
    public UserImageItem item;

    /**
     * If the hook returns a ConstructorCode, the constructor returns early and delegate, holder
     * and item all stay null.
     */
    public UserImageItemFunction1(UserImageItemViewDelegate userImageItemViewDelegate, UserImageItemViewDelegate.ViewHolder viewHolder, UserImageItem userImageItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userImageItemViewDelegate, viewHolder, userImageItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = userImageItemViewDelegate;
        this.holder = viewHolder;
        this.item = userImageItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported hook result is returned directly, and updateImageLayout$lambda$3 is not
            // called.
            PatchProxyResult proxy = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The Integer cast throws ClassCastException for other types, while null passes through
        // unboxed. The three fields are read at call time, so reassigning them changes the
        // arguments.
        return UserImageItemViewDelegate.updateImageLayout$lambda$3(this.delegate, this.holder, this.item, (Integer) value);
    }
}
