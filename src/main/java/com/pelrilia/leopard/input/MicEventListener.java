/*
 * Relays every event from a MarsNativePlayer to InputMicDotsLoadingView.onPlayerEvent, along with
 * the loading view captured at construction. The listener itself does no filtering: every event
 * type and its fastjson payload are passed on untouched.
 */
package com.pelrilia.leopard.input;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.mars.player.MarsNativePlayer;
import com.pelrilia.leopard.chat.input.mars.InputMicDotsLoadingView;

public final class MicEventListener implements MarsNativePlayer.EventCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputMicDotsLoadingView loadingView;

    public MicEventListener(InputMicDotsLoadingView inputMicDotsLoadingView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputMicDotsLoadingView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.loadingView = inputMicDotsLoadingView;
    }

    @Override // com.alipay.mobile.mars.player.MarsNativePlayer.EventCallback
    public final void onEvent(MarsNativePlayer.EventType eventType, JSONObject jSONObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments, then their types, then the return type
            Object[] os = new Object[5];
            os[0] = eventType;
            os[2] = MarsNativePlayer.EventType.class;
            os[1] = jSONObject;
            os[3] = JSONObject.class;
            os[4] = void.class;
            // A patch that reports isSupported consumes the event, and the loading view never sees
            // it.
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        InputMicDotsLoadingView.onPlayerEvent(this.loadingView, eventType, jSONObject);
    }
}
