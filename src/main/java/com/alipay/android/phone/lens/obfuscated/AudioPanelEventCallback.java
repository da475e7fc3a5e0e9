/*
 * Forwards each Mars native player event, with its JSON payload, to the static
 * LiveCallAudioPanelActionListeningAnimView.dispatchTransitionEvent, together with the anim view
 * given at construction. The constructor and onEvent first defer to the static changeRedirect
 * through PatchProxy.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.mars.player.MarsNativePlayer;
import com.pelrilia.leopard.livecall.tips.LiveCallAudioPanelActionListeningAnimView;

public final class AudioPanelEventCallback implements MarsNativePlayer.EventCallback {
    public static ChangeQuickRedirect changeRedirect;
    public LiveCallAudioPanelActionListeningAnimView animView;

    /**
     * When the redirect returns a ConstructorCode, only afterSuper runs and this constructor does
     * not assign animView.
     */
    public AudioPanelEventCallback(LiveCallAudioPanelActionListeningAnimView animView) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{animView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.animView = animView;
    }

    @Override
    public final void onEvent(MarsNativePlayer.EventType eventType, JSONObject jsonObject) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            // Event type and payload go in slots 0–1, their classes in 2–3 and the void return
            // class in 4; the id "1" names this method to the redirect.
            Object[] args = new Object[5];
            args[0] = eventType;
            args[2] = MarsNativePlayer.EventType.class;
            args[1] = jsonObject;
            args[3] = JSONObject.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // The view is passed explicitly to the static helper; nothing here checks eventType or
        // jsonObject for null.
        LiveCallAudioPanelActionListeningAnimView.dispatchTransitionEvent(this.animView, eventType, jsonObject);
    }
}
