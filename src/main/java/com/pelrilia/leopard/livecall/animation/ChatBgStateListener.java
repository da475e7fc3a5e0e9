/*
 * Adapts MarsNativePlayer events to the background animation component for a single state. It
 * stores the component and state given at construction. On each event it forwards both, together
 * with the event type and JSON payload, to the static onStateEvent, so one listener instance is
 * tied to one state.
 */
package com.pelrilia.leopard.livecall.animation;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.mars.player.MarsNativePlayer;

public final class ChatBgStateListener implements MarsNativePlayer.EventCallback {

    // Hot-patch redirect, set by the instant-run patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveCallChatBgAnimationComponent component;
    public LiveCallChatBgAnimationComponent.AnimState state;

    public ChatBgStateListener(LiveCallChatBgAnimationComponent component, LiveCallChatBgAnimationComponent.AnimState state) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, state});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.state = state;
    }

    @Override
    public final void onEvent(MarsNativePlayer.EventType eventType, JSONObject jsonObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patch arguments use a fixed layout: the two values at indexes 0 and 1, their
            // declared types at 2 and 3, and the void return type at 4.
            Object[] os = new Object[5];
            os[0] = eventType;
            os[2] = MarsNativePlayer.EventType.class;
            os[1] = jsonObject;
            os[3] = JSONObject.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        LiveCallChatBgAnimationComponent.onStateEvent(this.component, this.state, eventType, jsonObject);
    }
}
