/*
 * Kotlin Function1 that handles an image load failure by calling
 * HomeGuidePopComponent.onIconLoadError with a component and an image URL captured at
 * construction, plus the error passed to invoke. A supported patchRedirect result is returned
 * instead. The redirect receives the argument before any cast.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeGuidePopComponent;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;

import kotlin.jvm.functions.Function1;

public final class GuideImageLoadErrorHandler implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    public HomeGuidePopComponent guidePopComponent;
    public String imageUrl;

    public GuideImageLoadErrorHandler(HomeGuidePopComponent guidePopComponent, String imageUrl) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // If the redirect returns a ConstructorCode, neither guidePopComponent nor imageUrl is
            // assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{guidePopComponent, imageUrl});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.guidePopComponent = guidePopComponent;
        this.imageUrl = imageUrl;
    }

    @Override
    public final Object invoke(Object error) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The error is passed to the redirect as a raw Object, so it sees values that would
            // fail the cast below.
            PatchProxyResult result = PatchProxy.proxy(error, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }

        // The argument is cast to ImageLoadException: null passes the cast, but any other non-null
        // type throws ClassCastException before onIconLoadError runs.
        return HomeGuidePopComponent.onIconLoadError(this.guidePopComponent, this.imageUrl, (ImageLoadException) error);
    }
}
