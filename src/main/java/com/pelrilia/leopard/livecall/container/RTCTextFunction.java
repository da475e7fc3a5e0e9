/*
 * Captures an RTC event and three strings. On invoke, it passes them in the same order, followed
 * by the LiveCallComponentState argument, to applyPlayProgress on
 * LiveCallViewModel$subscribeRTC$1$1 and returns that call's result. Construction and invoke each
 * defer first to the static quickRedirect hook when it is set.
 */
package com.pelrilia.leopard.livecall.container;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.rtc.LiveCallRTCEvent;

import kotlin.jvm.functions.Function1;

public final class RTCTextFunction implements Function1 {
    public static ChangeQuickRedirect quickRedirect;
    public LiveCallRTCEvent rtcEvent;
    public String firstText;
    public String secondText;
    public String thirdText;

    public RTCTextFunction(LiveCallRTCEvent rtcEvent, String firstText, String secondText, String thirdText) {
        super();
        ChangeQuickRedirect redirect = RTCTextFunction.quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{rtcEvent, firstText, secondText, thirdText});
            // On this early return the four assignments below are skipped.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.rtcEvent = rtcEvent;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public final Object invoke(Object state) {
        ChangeQuickRedirect quickRedirect = RTCTextFunction.quickRedirect;
        if (quickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(state, this, quickRedirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }

        // The three strings reach the callee's second to fourth parameters by position, so
        // reordering them here changes which value each parameter receives.
        return LiveCallViewModel$subscribeRTC$1$1.applyPlayProgress(this.rtcEvent, this.firstText, this.secondText, this.thirdText, ((LiveCallComponentState)state));
    }
}
