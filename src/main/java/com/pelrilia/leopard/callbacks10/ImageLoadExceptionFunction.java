/*
 * Adapts ImageUtils.handleLoadError to a one-argument Kotlin function and holds no state of its
 * own. invoke returns the redirect's result when PatchProxy marks the call as supported; otherwise
 * it returns the helper's result.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;
import com.pelrilia.leopard.utils.ImageUtils;

import kotlin.jvm.functions.Function1;

public final class ImageLoadExceptionFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageLoadExceptionFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The constructor has no fields to set, so its only work is to let an installed
            // redirect run afterSuper.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object e) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(e, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be an ImageLoadException or null; any other type fails this cast with
        // a ClassCastException.
        return ImageUtils.handleLoadError((ImageLoadException) e);
    }
}
