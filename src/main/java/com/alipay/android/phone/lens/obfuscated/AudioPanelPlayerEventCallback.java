/*
 * Reacts to Mars player events for an audio panel view in two modes chosen by kind. A non-zero
 * kind acts on PLAY_END while the panel's playerState is "thinking". It builds play options for
 * frames 75 to 123 with a repeat count of -1 and hands them to the panel's player, attaching a new
 * kind-0 callback with the same panel and state. That kind-0 callback, on PLAY_REPEAT, clears the
 * panel's pendingStop flag and calls stopPlayer(true) when the flag was set. A requested stop
 * therefore takes effect at a repeat boundary. The state string is only logged and carried into
 * the new callback.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.mars.player.MarsNativePlayer;

/**
 * Player event callback of the audio panel; {@code kind} selects the handling.
 */
public final class AudioPanelPlayerEventCallback implements MarsNativePlayer.EventCallback {
    /**
     * When a patch redirect is set, each method first offers the call to PatchProxy, and a
     * supported result replaces the body below.
     */
    public static ChangeQuickRedirect patchRedirect;
    public final EmeraldEyesAudioPanelView panel;
    public final String state;
    public final int kind;
    /**
     * Kind 0 watches a looping animation for a pending stop. Any other kind starts that loop when
     * the intro ends while the panel is "thinking".
     */
    public AudioPanelPlayerEventCallback(final EmeraldEyesAudioPanelView panel, final String state, final int kind) {
        super();
        if (patchRedirect != null) {
            // A non-null ConstructorCode supplies all three field values by index and finishes
            // construction through afterSuper, so the plain assignments below are skipped.
            ConstructorCode __constructor__ = PatchProxy.proxy(patchRedirect, "0", new Object[]{panel, state, Integer.valueOf(kind)});
            if (__constructor__ != null) {
                this.kind = ((Integer)__constructor__.getFieldValue(0)).intValue();
                this.panel = ((EmeraldEyesAudioPanelView)__constructor__.getFieldValue(1));
                this.state = ((String)__constructor__.getFieldValue(2));
                __constructor__.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.panel = panel;
        this.state = state;
    }

    @Override
    public void onEvent(MarsNativePlayer.EventType eventType, JSONObject info) {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(new Object[]{eventType, info, MarsNativePlayer.EventType.class, JSONObject.class, void.class}, this, patchRedirect, "1").isSupported) {
                return;
            }
        }
        String state = this.state;
        EmeraldEyesAudioPanelView panel = this.panel;
        switch(this.kind) {
            case 0:
                LogCatLog.d("EmeraldEyesAudioPanelView", "onEvent, state=" + state + ", event2=" + eventType + ", info2=" + info);
                // The flag is cleared before stopPlayer runs, so a later repeat event cannot
                // trigger a second stop; events other than PLAY_REPEAT leave the flag set.
                if (panel.pendingStop) {
                    if (eventType == MarsNativePlayer.EventType.PLAY_REPEAT) {
                        panel.pendingStop = false;
                        panel.stopPlayer(true);
                    }
                }
                break;
            default:
                LogCatLog.d("EmeraldEyesAudioPanelView", "onEvent, state=" + state + ", event1=" + eventType + ", info1=" + info);
                // The loop starts once the intro has played to its end, if playerState is still
                // "thinking". setStopPreviousPlayTask(true) replaces the task already running.
                if (eventType == MarsNativePlayer.EventType.PLAY_END && TextUtils.equals(panel.playerState, "thinking")) {
                    // The new callback has kind 0, so events from this loop go to the pending-stop
                    // branch instead of starting the loop again.
                    MarsNativePlayer.PlayOptions options = (new MarsNativePlayer.PlayOptions()).setFrameRange(75, 123).setRepeatCount(-1).setStopPreviousPlayTask(true).setEventCallback(new AudioPanelPlayerEventCallback(panel, state, 0));
                    MarsNativePlayer player = panel.marsNativePlayer;
                    // A null player only logs a warning; the loop is not started and nothing
                    // retries it.
                    if (player != null) {
                        player.play(options);
                    } else {
                        LogCatLog.w("EmeraldEyesAudioPanelView", "startPlayer, mMarsNativePlayer is null");
                    }
                }
                break;
        }
    }
}
