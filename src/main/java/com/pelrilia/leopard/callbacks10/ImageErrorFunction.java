/*
 * One-argument Kotlin function for a failed image load. It casts its argument to
 * ImageLoadException and returns the result of ImageUtils.loadBitmapFailed, called with the URL
 * and callback stored at construction.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;
import com.pelrilia.leopard.utils.ImageUtils;

import kotlin.jvm.functions.Function1;

public final class ImageErrorFunction implements Function1 {
    // Patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed per instance, so each load needs its own function object to report its own URL.
     */
    public String url;
    public ImageUtils.ImageLoadCallback callback;

    public ImageErrorFunction(String url, ImageUtils.ImageLoadCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{url, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object error) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The two Object.class values match the erased parameter and return types of invoke.
            PatchProxyResult result = PatchProxy.proxy(error, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-ImageLoadException argument throws ClassCastException here. A null error passes
        // the cast and is forwarded.
        return ImageUtils.loadBitmapFailed(this.url, this.callback, (ImageLoadException) error);
    }
}
