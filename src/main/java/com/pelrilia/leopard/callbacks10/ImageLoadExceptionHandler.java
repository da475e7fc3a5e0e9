/*
 * One-argument Kotlin function that treats its argument as an ImageLoadException and returns what
 * ImageUtils.logPictureImageErrorFinal gives back; an installed hot-patch redirect can take over
 * construction or invocation.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;
import com.pelrilia.leopard.utils.ImageUtils;

import kotlin.jvm.functions.Function1;

public final class ImageLoadExceptionHandler implements Function1 {
    // Set by the hot-patch framework; when present, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageLoadExceptionHandler() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument is sent with Object.class for both the parameter type and the return
            // type, matching the erased Function1 signature.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Any argument that is not an ImageLoadException throws ClassCastException here; null
        // passes the cast.
        return ImageUtils.logPictureImageErrorFinal((ImageLoadException) obj);
    }
}
