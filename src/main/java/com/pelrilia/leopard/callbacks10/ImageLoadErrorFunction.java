/*
 * Adapts ImageUtils.logFilePathImageError to a one-argument Kotlin function whose argument is an
 * ImageLoadException, returning the utility's result. It keeps no instance state; the static
 * changeQuickRedirect, checked first in both members, can supply the result instead.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;
import com.pelrilia.leopard.utils.ImageUtils;

import kotlin.jvm.functions.Function1;

public final class ImageLoadErrorFunction implements Function1  {

    // patch hook; when set, the methods below may be handled by PatchProxy instead
    public static ChangeQuickRedirect changeQuickRedirect;

    // constructors //

    public ImageLoadErrorFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    // methods //

    @Override
    public final Object invoke(Object e) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument reaches the proxy uncast, so a handled call never checks its type.
            PatchProxyResult result = PatchProxy.proxy(e, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast to ImageLoadException runs only when no redirect handled the call; any other
        // argument type throws ClassCastException here.
        return ImageUtils.logFilePathImageError((ImageLoadException) e);
    }
}
