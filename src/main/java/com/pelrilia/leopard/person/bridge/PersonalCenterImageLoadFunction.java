/*
 * Kotlin Function1 that takes an ImageLoadException and returns
 * PersonalCenterInfoComponent.handleAvatarLoadError's result for the captured component and image
 * URL. The constructor and invoke both check the static quickRedirect first. A supported
 * PatchProxy result either ends the constructor after afterSuper or supplies invoke's return value
 * directly.
 */
package com.pelrilia.leopard.person.bridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException;
import com.pelrilia.leopard.person.component.PersonalCenterInfoComponent;

import kotlin.jvm.functions.Function1;

public final class PersonalCenterImageLoadFunction implements Function1 {
    public static ChangeQuickRedirect quickRedirect;
    public PersonalCenterInfoComponent component;
    /**
     * Captured at construction and passed unchanged to the handler, so the error handler sees the
     * URL this function was built with.
     */
    public String imageUrl;

    /**
     * If afterSuper runs, neither component nor imageUrl is assigned here.
     */
    public PersonalCenterImageLoadFunction(PersonalCenterInfoComponent component, String imageUrl) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode =
                    PatchProxy.proxy(
                            changeQuickRedirect,
                            "0",
                            new Object[] {component, imageUrl});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.imageUrl = imageUrl;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult =
                    PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            // A handled redirect returns its result, and handleAvatarLoadError is not reached.
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // A non-null argument of any other type makes this cast throw ClassCastException, while
        // null passes the cast unchanged.
        return PersonalCenterInfoComponent.handleAvatarLoadError(component, imageUrl, (ImageLoadException) obj);
    }
}
