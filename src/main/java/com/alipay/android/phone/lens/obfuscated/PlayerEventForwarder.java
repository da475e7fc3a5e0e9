/*
 * Receives Mars native player events and routes them by a view kind fixed at construction, which
 * lets one callback class serve several animation views. Kinds 0 to 2 only log the event and its
 * info under a tag for each view, kind 3 hands the event to
 * LiveCallAudioPanelActionListeningAnimView.dispatchLoopEvent, and any other kind goes to
 * LiveCallPlayingAnimView.onPlayerEvent. Before routing, an installed hot patch may take over the
 * call.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.mars.player.MarsNativePlayer;
import com.pelrilia.leopard.livecall.tips.LiveCallAudioPanelActionListeningAnimView;
import com.pelrilia.leopard.livecall.view.LiveCallPlayingAnimView;

/**
 * handles Mars player events for the anim view selected by viewKind (Emerald & Leopard)
 */
public final class PlayerEventForwarder implements MarsNativePlayer.EventCallback {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Picks the branch in onEvent; any value above 3 or below 0 takes the default branch.
     */
    public final int viewKind;

    public PlayerEventForwarder(int i) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // hot-patch hook: a patched constructor takes over when present
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(i)});
            if (code != null) {
                this.viewKind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.viewKind = i;
    }

    @Override // com.alipay.mobile.mars.player.MarsNativePlayer.EventCallback
    public final void onEvent(MarsNativePlayer.EventType eventType, JSONObject jSONObject) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            Object[] os = new Object[]{eventType, jSONObject, MarsNativePlayer.EventType.class, JSONObject.class, void.class};
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        // The last two branches pass the event type and JSON info on unchanged, and nothing here
        // checks either for null.
        switch (this.viewKind) {
            case 0:
                LogCatLog.d("EmeraldEyesAudioPanelActionListeningAnimView", "onEvent, event=" + eventType + ", info=" + jSONObject);
                return;
            case 1:
                LogCatLog.d("EmeraldEyesAudioPanelActionListeningAnimView3", "onEvent, event=" + eventType + ", info=" + jSONObject);
                return;
            case 2:
                LogCatLog.d("EmeraldEyesDotsLoadingAnimView", "onEvent, event=" + eventType + ", info=" + jSONObject);
                return;
            case 3:
                LiveCallAudioPanelActionListeningAnimView.dispatchLoopEvent(eventType, jSONObject);
                return;
            default:
                LiveCallPlayingAnimView.onPlayerEvent(eventType, jSONObject);
                return;
        }
    }
}
