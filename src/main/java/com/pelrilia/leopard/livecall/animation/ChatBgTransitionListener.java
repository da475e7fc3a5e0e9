/*
 * Forwards MarsNativePlayer events raised while the chat background moves from one animation state
 * to another. Unlike the single-state listener, it keeps both the source and the target state
 * captured at construction. It passes them in that order, with the event type and JSON payload, to
 * the static onTransitionEvent.
 */
package com.pelrilia.leopard.livecall.animation;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.mars.player.MarsNativePlayer;

public final class ChatBgTransitionListener implements MarsNativePlayer.EventCallback {

    // Hot-patch redirect, set by the instant-run patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveCallChatBgAnimationComponent component;
    /**
     * fromState and toState are public and not final, so code holding the listener can change them
     * before later events arrive.
     */
    public LiveCallChatBgAnimationComponent.AnimState fromState;
    public LiveCallChatBgAnimationComponent.AnimState toState;

    public ChatBgTransitionListener(LiveCallChatBgAnimationComponent component, LiveCallChatBgAnimationComponent.AnimState fromState, LiveCallChatBgAnimationComponent.AnimState toState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, fromState, toState});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.fromState = fromState;
        this.toState = toState;
    }

    @Override
    public final void onEvent(MarsNativePlayer.EventType eventType, JSONObject jsonObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            // Patch arguments use a fixed layout: the values at 0 and 1, their types at 2 and 3,
            // and the void return type at 4. The fields themselves are not passed.
            os[0] = eventType;
            os[2] = MarsNativePlayer.EventType.class;
            os[1] = jsonObject;
            os[3] = JSONObject.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        LiveCallChatBgAnimationComponent.onTransitionEvent(this.component, this.fromState, this.toState, eventType, jsonObject);
    }
}
