/*
 * Preload callback that captures a SignalModelManager, a boolean and two PreloadTicket values. On
 * onComplete it passes them, followed by the five completion arguments, to the manager's
 * _lambda$startRtcEnginePreload$1$... method. Nothing is returned, and the captured state is set
 * at construction and only read afterwards. The static redirect field lets a patch hook stand in
 * for the constructor or for onComplete.
 */
package com.alipay.android.phone.rtcapi.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class SignalModelManager$$ExternalSyntheticLambda2 implements RtcQuickPreloadProtcol.PreloadCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SignalModelManager signalModelManager;
    public boolean flag;
    public PreloadTicket ticket;
    public PreloadTicket otherTicket;

    /**
     * The parameters are stored as given, with no null checks on the manager or the tickets.
     */
    public SignalModelManager$$ExternalSyntheticLambda2(SignalModelManager signalModelManager, boolean flag, PreloadTicket ticket, PreloadTicket otherTicket) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code =
                PatchProxy.proxy(redirect, "0", new Object[] { signalModelManager, Boolean.valueOf(flag),
                        ticket, otherTicket });

            // With constructor code present, flag stays false and both tickets stay null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.signalModelManager = signalModelManager;
        this.flag = flag;
        this.ticket = ticket;
        this.otherTicket = otherTicket;
    }

    @Override // com.alipay.android.phone.rtcapi.impl.RtcQuickPreloadProtcol.PreloadCallback
    public final void onComplete(RtcApiInnerImpl rtcApiInnerImpl, java.lang.String first, long longValue, int intValue, java.lang.String second) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // arguments first, then their types, then the return type
            if (PatchProxy.proxy(new Object[] { rtcApiInnerImpl, first, longValue, intValue, second,
                    RtcApiInnerImpl.class, java.lang.String.class, long.class, int.class, java.lang.String.class,
                    void.class }, this, redirect, "1").isSupported) {
                return;
            }
        }

        // The captured flag and tickets go before the callback's own arguments, so the manager's
        // method receives eight parameters in that order; a null signalModelManager throws
        // NullPointerException here.
        this.signalModelManager
            ._lambda$startRtcEnginePreload$1$com_alipay_android_phone_rtcapi_impl_SignalModelManager(this.flag,
                                                                                                     this.ticket,
                                                                                                     this.otherTicket,
                                                                                                     rtcApiInnerImpl,
                                                                                                     first,
                                                                                                     longValue,
                                                                                                     intValue,
                                                                                                     second);
    }
}
