/*
 * Declares eight void callbacks for live call interactions: hang-up, the silence dialog and volume
 * choice, closing the mic, unsafe audio playback, interrupting speech, and realtime activity voice
 * readiness or start failure.
 */
package com.pelrilia.leopard.livecall.container;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Live call interaction callbacks.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public interface LiveCallInteractionCallback {

    void onHangUp();

    void showSilenceDialog();

    void onVolumeSilence(String volumeChooseInfo);

    void onCloseMic();

    void onPlayUnsafeAudio(String playUnsafeAudioTip);

    void onInterruptSpeaking();

    void onRealtimeActivityVoiceReady();

    void onRealtimeActivityVoiceStartFailed();
}
