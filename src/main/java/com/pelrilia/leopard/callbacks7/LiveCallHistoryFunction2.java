/*
 * Holds a session id and a timestamp and acts as a one-argument Kotlin function. invoke casts its
 * argument to LiveCallHistoryController and passes it, after the two stored values, to
 * ChatHistoryComponent.moveToHeadOnController, returning that result. Unlike the other history
 * functions here, it keeps no ChatHistoryComponent instance, since the static call takes none.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;
import com.pelrilia.leopard.livecall.LiveCallHistoryController;

import kotlin.jvm.functions.Function1;

public final class LiveCallHistoryFunction2 implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    public String sessionId;
    public long timestamp;

    public LiveCallHistoryFunction2(String sessionId, long timestamp) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // If the hook returns a ConstructorCode, sessionId stays null and timestamp stays 0.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{sessionId, Long.valueOf(timestamp)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.sessionId = sessionId;
        this.timestamp = timestamp;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // An argument that is not a controller throws ClassCastException here; null passes the
        // cast.
        return ChatHistoryComponent.moveToHeadOnController(this.sessionId, this.timestamp, (LiveCallHistoryController) obj);
    }
}
