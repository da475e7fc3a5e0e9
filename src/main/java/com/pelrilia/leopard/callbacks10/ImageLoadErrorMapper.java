/*
 * Wraps ImageUtils.logPictureImageError as a one-argument Kotlin function over an
 * ImageLoadException, holding no state. invoke checks the static patch redirect first. When the
 * patch does not take the call, it casts the argument and returns whatever the helper returns.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;
import com.pelrilia.leopard.utils.ImageUtils;

import kotlin.jvm.functions.Function1;

public final class ImageLoadErrorMapper implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;

    public ImageLoadErrorMapper() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the construction
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The single argument goes first, followed by its type and the return type, both
            // Object because Function1 is used raw.
            PatchProxyResult proxy = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                // The patch's result stands in for the helper's, so no logging call is made on
                // this path.
                return proxy.result;
            }
        }
        // An argument of another type fails the cast with ClassCastException before the helper
        // runs.
        return ImageUtils.logPictureImageError((ImageLoadException) it);
    }
}
