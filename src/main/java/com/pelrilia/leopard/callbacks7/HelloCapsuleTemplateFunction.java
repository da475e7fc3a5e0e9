/*
 * A one-argument Kotlin function that takes a CardTemplate and passes it, with the manager
 * captured at construction, to HomeHelloCapsuleViewV2Manager.applyCapsuleTemplate, then returns
 * Unit. A supported PatchProxy result from the static changeQuickRedirect replaces that value.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager;
import com.pelrilia.leopard.chat.model.CardTemplate;

import kotlin.jvm.functions.Function1;

public final class HelloCapsuleTemplateFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when the constructor returns through the redirect path.
     */
    public HomeHelloCapsuleViewV2Manager capsuleManager;

    public HelloCapsuleTemplateFunction(HomeHelloCapsuleViewV2Manager capsuleManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{capsuleManager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.capsuleManager = capsuleManager;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Object is given as both parameter and return type, matching the erased Function1
            // invoke signature.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast throws ClassCastException for a non-CardTemplate argument; null is passed on.
        HomeHelloCapsuleViewV2Manager.applyCapsuleTemplate(this.capsuleManager, (CardTemplate) obj);
        // applyCapsuleTemplate is called only for its effect; the function always reports
        // Unit.INSTANCE.
        return kotlin.Unit.INSTANCE;
    }
}
