/*
 * Kotlin one-argument function that captures a bridge request, its type, a callback id, a
 * timestamp and a dispatcher. On invoke it passes them, together with the event builder it
 * receives, to BridgeDispatcher.reportEvent and returns that result. The static patch redirect can
 * replace either construction or invoke.
 */
package com.pelrilia.leopard.bridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeRequest;
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder;

import kotlin.jvm.functions.Function1;

public final class EventReportFunction implements Function1 {
    // Hot-patch redirect, assigned by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public BridgeRequest request;
    public int requestType;
    public String callbackId;
    public long timestamp;
    public BridgeDispatcher dispatcher;

    public EventReportFunction(
            BridgeRequest request,
            int requestType,
            String callbackId,
            long timestamp,
            BridgeDispatcher dispatcher
    ) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{request, Integer.valueOf(requestType), callbackId, Long.valueOf(timestamp), dispatcher});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.request = request;
        this.requestType = requestType;
        this.callbackId = callbackId;
        this.timestamp = timestamp;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(Object eventBuilder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument and this instance go to the redirect, with Object.class as both the
            // parameter and return type, matching the erased Function1 signature.
            PatchProxyResult result = PatchProxy.proxy(eventBuilder, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast throws ClassCastException if the caller passes anything other than an
        // EventBuilder, while a null argument passes the cast and reaches reportEvent as null.
        return BridgeDispatcher.reportEvent(request, requestType, callbackId, timestamp, dispatcher, (EventBuilder) eventBuilder);
    }

}
