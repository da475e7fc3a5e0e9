/*
 * Binds an image path and an AspectImageView into a Kotlin Function2. Its two Integer arguments
 * go, along with the path and view, to FlashImageHelper.loadImageOrPlaceholder, and the helper's
 * return value is the function's result. PatchProxy is consulted first while redirectTarget is
 * set, and a supported result is returned without calling the helper.
 */
package com.pelrilia.leopard.flashconvert;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.model.flash.FlashImageHelper;
import com.pelrilia.leopard.view.AspectImageView;

import kotlin.jvm.functions.Function2;

public final class FlashImageFunction implements Function2 {
    public static ChangeQuickRedirect redirectTarget;
    public String imagePath;
    public AspectImageView imageView;

    public FlashImageFunction(String imagePath, AspectImageView imageView) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{imagePath, imageView});
            if (proxy != null) {
                proxy.afterSuper(this);
                // Returning here skips the assignments, leaving imagePath and imageView null.
                return;
            }
        }
        this.imagePath = imagePath;
        this.imageView = imageView;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{p1, p2, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Both arguments are cast to Integer. The cast allows null, but any other type throws
        // ClassCastException.
        return FlashImageHelper.loadImageOrPlaceholder(this.imagePath, this.imageView, (Integer) p1, (Integer) p2);
    }
}
