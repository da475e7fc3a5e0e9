/*
 * A stateless Function1 that treats its argument as a Map and returns
 * ChatHistoryComponent.isFlashAppEntry of it, unless PatchProxy handles the call through the
 * static quickRedirect.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ChatHistoryMapFunction2 implements Function1 {
    public static ChangeQuickRedirect quickRedirect;

    public ChatHistoryMapFunction2() {
        if (ChatHistoryMapFunction2.quickRedirect != null) {
            final ChangeQuickRedirect quickRedirect = ChatHistoryMapFunction2.quickRedirect;
            // With no fields to set, a returned ConstructorCode only needs afterSuper, and no
            // early return is required.
            final ConstructorCode poseProxy = PatchProxy.proxy(quickRedirect, "0");
            if (poseProxy != null) {
                poseProxy.afterSuper((Object)this);
            }
        }
    }
    
    @Override
    public final Object invoke(final Object o) {
        final ChangeQuickRedirect quickRedirect = ChatHistoryMapFunction2.quickRedirect;
        if (quickRedirect != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(o, (Object)this, quickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                // The redirect's result is returned as is, in place of the local check.
                return proxy.result;
            }
        }
        // The cast throws ClassCastException when o is non-null and not a Map.
        return ChatHistoryComponent.isFlashAppEntry((Map)o);
    }
}
