/*
 * Adapts a one-argument Kotlin function to image load failures. invoke casts its argument to
 * ImageLoadException and passes it, with the callback stored at construction, to
 * ImageUtils.loadPictureRawFailure, returning that result. A non-null $redirectTarget lets
 * PatchProxy take over the constructor or invoke before their own bodies run.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;
import com.pelrilia.leopard.utils.ImageUtils;

import kotlin.jvm.functions.Function1;

public final class ImageLoadErrorHandler2 implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;

    public ImageUtils.ImageLoadCallback callback;

    public ImageLoadErrorHandler2(ImageUtils.ImageLoadCallback callback) {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object exception) {
        if ($redirectTarget != null) {
            // The single-argument form of PatchProxy.proxy is used here, so the argument type and
            // the return type follow the argument.
            PatchProxyResult redirectResult = PatchProxy.proxy(exception, this, $redirectTarget, "1", Object.class, Object.class);
            if (redirectResult.isSupported) {
                return redirectResult.result;
            }
        }
        // An argument of another type throws ClassCastException before the failure helper is
        // reached.
        return ImageUtils.loadPictureRawFailure(this.callback, (ImageLoadException) exception);
    }
}
