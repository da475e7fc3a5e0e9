/*
 * One-argument Kotlin function used as an image load error callback. invoke casts its argument to
 * ImageLoadException and passes it, with the stored logger, to ViewExtensionKt.onLoadImageError,
 * returning that call's result. Both the constructor and invoke defer to the static quickRedirect
 * hook first.
 */
package com.pelrilia.leopard.click;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.extension.ViewExtensionKt;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;
import com.pelrilia.leopard.infra.log.api.Logger;

import kotlin.jvm.functions.Function1;

public final class ImageLoadErrorLogger implements Function1 {
    public static ChangeQuickRedirect quickRedirect;

    public Logger logger;

    public ImageLoadErrorLogger(Logger logger) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{logger});
            if (code != null) {
                code.afterSuper(this);
                // On this path the assignment below is skipped, and logger stays null unless the
                // constructor code sets it.
                return;
            }
        }

        this.logger = logger;
    }

    @Override
    public final Object invoke(Object value) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }

        // A value of any other type throws ClassCastException. A null passes the cast and reaches
        // onLoadImageError as null.
        ImageLoadException exception = (ImageLoadException)value;
        return ViewExtensionKt.onLoadImageError(this.logger, exception);
    }
}
