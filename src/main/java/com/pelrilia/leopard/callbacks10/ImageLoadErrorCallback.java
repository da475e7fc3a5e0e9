/*
 * Binds a load callback, so that a one-argument Kotlin function call with an ImageLoadException
 * reports the failure through ImageUtils.loadPictureRawFailed. A supported PatchProxy result is
 * returned in place of that call.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;
import com.pelrilia.leopard.utils.ImageUtils;

import kotlin.jvm.functions.Function1;

public final class ImageLoadErrorCallback implements Function1 {
    // Hot-patch redirect; when set, calls may be handled by PatchProxy instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageUtils.ImageLoadCallback callback;

    public ImageLoadErrorCallback(ImageUtils.ImageLoadCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If PatchProxy yields a ConstructorCode, afterSuper runs and the assignment below is
            // skipped, leaving callback null unless afterSuper sets it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Any argument that is not an ImageLoadException makes the cast throw, while null passes.
        return ImageUtils.loadPictureRawFailed(this.callback, (ImageLoadException) it);
    }
}
