/*
 * Stateless Function1 that receives an image-load failure, passes it to
 * ImageUtils.logPictureImageErrorB and returns whatever that returns. The static changeRedirect,
 * when set and supporting the call, supplies the result instead.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;
import com.pelrilia.leopard.utils.ImageUtils;

import kotlin.jvm.functions.Function1;

public final class ImageLoadErrorHandler implements Function1 {
    /**
     * One shared slot for all instances; while it is null the plain bodies always run.
     */
    public static ChangeQuickRedirect changeRedirect;

    public ImageLoadErrorHandler() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object imageLoadException) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(imageLoadException, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Callers must pass an ImageLoadException or null; any other object fails the cast with
        // ClassCastException before logging.
        return ImageUtils.logPictureImageErrorB((ImageLoadException) imageLoadException);
    }
}
