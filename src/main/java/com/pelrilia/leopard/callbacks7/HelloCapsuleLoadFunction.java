/*
 * Holds a HomeHelloCapsuleViewV2Manager, a timestamp and a session id. On invoke it passes them to
 * HomeHelloCapsuleViewV2Manager.notifyCapsuleRecommendConfigResult for its side effect. invoke
 * returns kotlin.Unit.INSTANCE, the value a Kotlin function typed to return Unit produces. A
 * PatchProxy hook under key "1" can supply its own result instead.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager;

import kotlin.jvm.functions.Function0;

public final class HelloCapsuleLoadFunction implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    public HomeHelloCapsuleViewV2Manager capsuleManager;
    public long timestamp;
    public String sessionId;

    public HelloCapsuleLoadFunction(HomeHelloCapsuleViewV2Manager homeHelloCapsuleViewV2Manager, long timestamp, String sessionId) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // The long is boxed for the hook's Object array. A returned ConstructorCode leaves the
            // three fields unset, so a later invoke passes null, 0 and null.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{homeHelloCapsuleViewV2Manager, Long.valueOf(timestamp), sessionId});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.capsuleManager = homeHelloCapsuleViewV2Manager;
        this.timestamp = timestamp;
        this.sessionId = sessionId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The timestamp goes before the session id here. Any return value of this call is dropped,
        // and only the Unit below reaches the caller.
        HomeHelloCapsuleViewV2Manager.notifyCapsuleRecommendConfigResult(this.capsuleManager, this.timestamp, this.sessionId);
        return kotlin.Unit.INSTANCE;
    }
}
