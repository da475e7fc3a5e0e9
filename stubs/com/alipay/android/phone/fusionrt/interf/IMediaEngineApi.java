// Stand-in for the FusionRT real-time SDK (outside code, not served): the media engine of a call.
// The stand-in service has no engine (getMediaEngine() is null), so nothing implements this here.
package com.alipay.android.phone.fusionrt.interf;

import com.alipay.android.phone.fusionrt.bean.ChannelType;
import com.alipay.android.phone.fusionrt.bean.CustomVideoParams;
import com.alipay.android.phone.fusionrt.bean.FusionRTInsertAudioParams;
import com.alipay.android.phone.fusionrt.bean.FusionRTInterruptSpeakingOptions;
import com.alipay.android.phone.fusionrt.bean.FusionRTRoleConnectConfig;

public interface IMediaEngineApi {
    boolean insertPlayoutAudio(FusionRTInsertAudioParams params);
    void muteAudio(boolean mute);
    void muteVideo(boolean mute);
    void mutePlayout(boolean mute, String extra);
    void stopAudio(boolean stop);
    void sendCustomVideo(CustomVideoParams params, ICallback callback);
    void setVideoFps(int fps, ChannelType.Video channel);
    void interruptSpeaking(FusionRTInterruptSpeakingOptions options);
    void startRoleConnect(FusionRTRoleConnectConfig config, ICallback callback);
    void stopRoleConnect(String role, ICallback callback);
}
