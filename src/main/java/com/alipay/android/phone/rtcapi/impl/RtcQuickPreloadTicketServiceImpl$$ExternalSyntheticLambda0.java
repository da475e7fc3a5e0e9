/*
 * Carries the context of one preloadTicket call into the engine's QuickPreloadCallback. The
 * constructor stores the service, tid, engine and caller callback. onComplete forwards the
 * engine's expire, code and msg, together with those stored values, to service.onPreloadComplete,
 * which destroys the engine and answers the caller.
 */
package com.alipay.android.phone.rtcapi.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;

public final class RtcQuickPreloadTicketServiceImpl$$ExternalSyntheticLambda0 implements RTCCSEngineDefine.QuickPreloadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RtcQuickPreloadProtcol.PreloadCallback callback;
    public RTCCSEngine engine;
    public RtcQuickPreloadTicketServiceImpl service;
    public String tid;

    /**
     * When changeQuickRedirect is set and PatchProxy returns a ConstructorCode, only afterSuper
     * runs and the four fields stay null. The fields are not final, so that path need not assign
     * them.
     */
    public RtcQuickPreloadTicketServiceImpl$$ExternalSyntheticLambda0(RtcQuickPreloadTicketServiceImpl service, String tid, RTCCSEngine engine, RtcQuickPreloadProtcol.PreloadCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{service, tid, engine, callback});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.service = service;
        this.tid = tid;
        this.engine = engine;
        this.callback = callback;
    }

    public final void onComplete(long expire, int code, String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{expire, code, msg,
                long.class, int.class, String.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        // The stored tid comes back to the service as onPreloadComplete's first argument.
        this.service.onPreloadComplete(this.tid, this.engine, this.callback, expire, code, msg);
    }
}
