/*
 * Adapts PreviewImageComponent.onImageLoadError to a one-argument Kotlin function. It binds the
 * image component given at construction and takes the load exception as the argument. invoke
 * consults the static hot-patch redirect first and returns the patch result whenever it reports
 * the call as supported.
 */
package com.pelrilia.leopard.preview2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.component.PreviewImageComponent;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;

import kotlin.jvm.functions.Function1;

public final class PreviewImageErrorFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewImageComponent imageComponent;

    public PreviewImageErrorFunction(PreviewImageComponent imageComponent) {
        // A loaded hot patch may take over construction.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imageComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.imageComponent = imageComponent;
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
        // An argument that is not an ImageLoadException throws ClassCastException, while null
        // passes the cast. The handler's result is returned as the function's value.
        return PreviewImageComponent.onImageLoadError(this.imageComponent, (ImageLoadException) it);
    }
}
