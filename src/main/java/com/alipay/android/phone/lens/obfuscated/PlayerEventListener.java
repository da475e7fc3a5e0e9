/*
 * Player event callback that, on PLAY_START, runs the audio panel's pendingOnAskingStart runnable
 * once and then clears it. state and singleFrame appear only in the debug log line. Zero and
 * non-zero mode both log the event and handle PLAY_START the same way, and events after the
 * runnable is cleared only log.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.mars.player.MarsNativePlayer;

public final class PlayerEventListener implements MarsNativePlayer.EventCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final EmeraldEyesAudioPanelView panel;
    public final String state;
    public final boolean singleFrame;

    /**
     * On the redirected path field values are read with mode at index 0, panel 1, state 2 and
     * singleFrame 3, unlike the parameter order, where mode comes last.
     */
    public PlayerEventListener(EmeraldEyesAudioPanelView panel, String state, boolean singleFrame, int mode) {
        ChangeQuickRedirect changeQuickRedirect = PlayerEventListener.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{panel, state, Boolean.valueOf(singleFrame), Integer.valueOf(mode)});
            if (proxy != null) {
                this.mode = ((Integer) proxy.getFieldValue(0)).intValue();
                this.panel = (EmeraldEyesAudioPanelView) proxy.getFieldValue(1);
                this.state = (String) proxy.getFieldValue(2);
                this.singleFrame = ((Boolean) proxy.getFieldValue(3)).booleanValue();
                proxy.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.panel = panel;
        this.state = state;
        this.singleFrame = singleFrame;
    }

    @Override
    public final void onEvent(MarsNativePlayer.EventType eventType, JSONObject info) {
        ChangeQuickRedirect changeQuickRedirect = PlayerEventListener.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // The array holds the two arguments at 0 and 1, their types at 2 and 3, and the void
            // return type at 4; filling index 2 before 1 leaves that layout unchanged.
            Object[] proxyArgs = new Object[5];
            proxyArgs[0] = eventType;
            proxyArgs[2] = MarsNativePlayer.EventType.class;
            proxyArgs[1] = info;
            proxyArgs[3] = JSONObject.class;
            proxyArgs[4] = void.class;
            if (PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        boolean isSingleFrame = this.singleFrame;
        String currentState = this.state;
        EmeraldEyesAudioPanelView audioPanelView = this.panel;
        if (this.mode != 0) {
            int initialValue = EmeraldEyesAudioPanelView.INITIAL_VALUE;
            LogCatLog.d("EmeraldEyesAudioPanelView", "onEvent, state=" + currentState + ", singleFrame=" + isSingleFrame + ", event=" + eventType + ", info=" + info);
            if (eventType == MarsNativePlayer.EventType.PLAY_START) {
                // The runnable is cleared only after it runs, so a later PLAY_START finds null and
                // does nothing; if run throws, the field stays set.
                Runnable runnable = audioPanelView.pendingOnAskingStart;
                if (runnable != null) {
                    runnable.run();
                    audioPanelView.pendingOnAskingStart = null;
                    return;
                }
            }
        } else {
            int initialValue = EmeraldEyesAudioPanelView.INITIAL_VALUE;
            LogCatLog.d("EmeraldEyesAudioPanelView", "onEvent, state=" + currentState + ", singleFrame=" + isSingleFrame + ", event=" + eventType + ", info=" + info);
            if (eventType == MarsNativePlayer.EventType.PLAY_START) {
                // Same one-shot rule as the non-zero branch: run it, then clear it.
                Runnable runnable = audioPanelView.pendingOnAskingStart;
                if (runnable != null) {
                    runnable.run();
                    audioPanelView.pendingOnAskingStart = null;
                }
            }
        }
    }
}
