package com.pelrilia.leopard.livecall.container;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.livecall.session.ILiveCallSession;

/**
 * Bridge that opens the live call panel and receives RTC connection and audio playback events.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public interface LiveCallPanelBridge {

    void openLiveCall(ILiveCallSession session, boolean screenInteraction);

    void onOutputQuestion();

    /**
     * RTC connection lifecycle callbacks: connecting, reconnecting, connected and disconnected.
     */
    void onRTCConnecting();

    void onRTCReconnecting();

    void onRTCConnected();

    void onRTCDisconnected();

    /**
     * Audio playback callbacks; progress reports fall between start and end.
     */
    void onAudioPlayStart();

    void onAudioPlayProgress();

    void onAudioPlayEnd();

    /** The user switched the subtitles on or off. */
    void onSubtitleOnOff(boolean subtitleOn);
}
