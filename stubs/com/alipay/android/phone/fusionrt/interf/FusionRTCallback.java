// Stand-in for the FusionRT real-time SDK (outside code, not served): the call events a registered
// callback receives; each hook does nothing unless overridden.
package com.alipay.android.phone.fusionrt.interf;

import android.os.Bundle;

import com.alipay.android.phone.fusionrt.bean.CallInfo;
import com.alipay.android.phone.fusionrt.bean.CustomMessageResult;
import com.alipay.android.phone.fusionrt.bean.FusionRTMediaPlayContext;
import com.alipay.android.phone.fusionrt.bean.LocalAudioBean;
import com.alipay.android.phone.fusionrt.bean.MultiModalAnswer;
import com.alipay.android.phone.fusionrt.bean.MultiModalQuestion;
import com.alipay.android.phone.fusionrt.bean.PreviewInfo;
import com.alipay.android.phone.fusionrt.bean.StatsInfo;
import com.alipay.android.phone.fusionrt.bean.Type;

public abstract class FusionRTCallback {
    public void onStarted(CallInfo callInfo) {}
    public void onEnd() {}
    public void onFailed(int code, String msg, Bundle bundle) {}
    public void onAudioStateChanged(Type.State state) {}
    public void onCustomMessageReceived(CustomMessageResult result) {}
    public void onAnswerTextReceived(MultiModalAnswer answer) {}
    public void onQuestionTextReceived(MultiModalQuestion question) {}
    public void onDownlinkPreviewInfo(PreviewInfo previewInfo) {}
    public void onLocalAudioData(LocalAudioBean localAudioBean) {}
    public void onLocalAudioVolumeChanged(int volumeLevel) {}
    public void onMediaPlay(FusionRTMediaPlayContext context) {}
    public void onNotifyEvent(String event) {}
    public void onStatsUpdate(StatsInfo statsInfo) {}
    public void onVadInterrupt() {}
}
