/*
 * Captures a history component, a session id and a timestamp so that a later no-argument invoke
 * can pass them to LiveCallHistoryComponent.moveSessionToHead and return that call's result.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.LiveCallHistoryComponent;

import kotlin.jvm.functions.Function0;

public final class LiveCallHistoryFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String sessionId;
    public LiveCallHistoryComponent historyComponent;
    public long timestamp;

    /**
     * When changeQuickRedirect is set and PatchProxy returns a ConstructorCode, only afterSuper
     * runs and the three fields stay null or zero. Otherwise the arguments are stored as given.
     */
    public LiveCallHistoryFunction(LiveCallHistoryComponent liveCallHistoryComponent, String string, long l) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{liveCallHistoryComponent, string, Long.valueOf(l)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.historyComponent = liveCallHistoryComponent;
        this.sessionId = string;
        this.timestamp = l;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported PatchProxy result replaces the whole call and is returned as is, so
            // moveSessionToHead is not reached.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        String sessionId = this.sessionId;
        long timestamp = this.timestamp;
        return LiveCallHistoryComponent.moveSessionToHead(this.historyComponent, sessionId, timestamp);
    }
}
