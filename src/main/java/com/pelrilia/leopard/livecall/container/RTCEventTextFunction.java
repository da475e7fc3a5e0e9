/*
 * Holds an RTC event and a text captured at construction. When invoked on a
 * LiveCallComponentState, it forwards all three to applyPlayProgressKey on
 * LiveCallViewModel$subscribeRTC$1$1 and returns that call's result. The static quickRedirect hook
 * is checked first in both the constructor and invoke and can replace either body.
 */
package com.pelrilia.leopard.livecall.container;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.rtc.LiveCallRTCEvent;

import kotlin.jvm.functions.Function1;

public final class RTCEventTextFunction implements Function1 {
    public static ChangeQuickRedirect quickRedirect;
    public LiveCallRTCEvent rtcEvent;
    public String text;

    public RTCEventTextFunction(LiveCallRTCEvent rtcEvent, String text) {
        super();
        ChangeQuickRedirect redirect = RTCEventTextFunction.quickRedirect;
        // Non-null constructor code from the hook ends construction early, so rtcEvent and text
        // are not assigned from the arguments.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{rtcEvent, text});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.rtcEvent = rtcEvent;
        this.text = text;
    }

    @Override
    public final Object invoke(Object state) {
        ChangeQuickRedirect quickRedirect = RTCEventTextFunction.quickRedirect;
        if (quickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(state, this, quickRedirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }

        return LiveCallViewModel$subscribeRTC$1$1.applyPlayProgressKey(this.rtcEvent, this.text, ((LiveCallComponentState)state));
    }
}
