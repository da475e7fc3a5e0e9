/*
 * Kotlin two-argument callback that casts its arguments to ImageContent and Boolean and passes
 * them, after the captured delegate and item, to
 * UserImageItemViewDelegate.processImage$lambda$9$lambda$8, returning that call's result. A static
 * patch hook can take over both construction and invoke.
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

public final class UserImageContentFunction2 implements Function2 {
    /**
     * Static patch hook shared by all instances. While it is null, nothing is intercepted.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserImageItemViewDelegate delegate;
    public UserImageItem item;

    /**
     * If the hook yields a ConstructorCode, the early return leaves delegate and item null.
     */
    public UserImageContentFunction2(UserImageItemViewDelegate userImageItemViewDelegate, UserImageItem userImageItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userImageItemViewDelegate, userImageItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = userImageItemViewDelegate;
        this.item = userImageItem;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // This two-argument hook call packs both arguments and the class objects into a single
            // array. A supported result is returned in place of the normal call.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The casts throw ClassCastException for arguments of other types, while null arguments
        // pass through. delegate and item are read at call time.
        return UserImageItemViewDelegate.processImage$lambda$9$lambda$8(this.delegate, this.item, (ImageContent) first, (Boolean) second);
    }
}
