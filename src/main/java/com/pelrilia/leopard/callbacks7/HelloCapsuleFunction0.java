/*
 * A zero-argument Kotlin function. On invoke it calls
 * HomeHelloCapsuleViewV2Manager.invokeBindCapsuleRecommendConfig with the manager, welcome card,
 * timestamp, title and flag captured at construction, then returns Unit. A supported PatchProxy
 * result from the static changeQuickRedirect skips the call and returns that result instead. The
 * same redirect can also take over construction.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager;
import com.pelrilia.leopard.chat.model.WelcomeCardModel;

import kotlin.jvm.functions.Function0;

public final class HelloCapsuleFunction0 implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeHelloCapsuleViewV2Manager capsuleManager;
    public WelcomeCardModel welcomeCard;
    /**
     * Primitive fields default to 0 and false when the constructor returns through the redirect
     * path, and the object fields to null.
     */
    public long timestamp;
    public String title;
    public boolean enabled;

    public HelloCapsuleFunction0(HomeHelloCapsuleViewV2Manager capsuleManager, WelcomeCardModel welcomeCard, long timestamp, String title, boolean enabled) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // timestamp and enabled are boxed with Long.valueOf and Boolean.valueOf so all five
            // arguments fit the Object array PatchProxy takes.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{capsuleManager, welcomeCard, Long.valueOf(timestamp), title, Boolean.valueOf(enabled)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.capsuleManager = capsuleManager;
        this.welcomeCard = welcomeCard;
        this.timestamp = timestamp;
        this.title = title;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Arguments are passed in constructor order.
        HomeHelloCapsuleViewV2Manager.invokeBindCapsuleRecommendConfig(this.capsuleManager, this.welcomeCard, this.timestamp, this.title, this.enabled);
        // Any value from the bind call is not used; Unit.INSTANCE is the function's result.
        return kotlin.Unit.INSTANCE;
    }
}
