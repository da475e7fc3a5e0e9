/*
 * Contract shared by every channel implementation and the ChannelBase proxy. It covers the config,
 * start, stop and uninit lifecycle plus audio, video, data and playback operations, most of which
 * return an int status. Methods with default bodies are optional: the defaults return 0 or do
 * nothing, so an implementation only overrides what it supports.
 */
package com.alipay.multimodal.channel;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.IMMResultCallback;
import com.alipay.multimodal.VideoData;
import com.alipay.multimodal.actionmodule.ActionBase;
import com.alipay.multimodal.modulemanager.ModuleMsg;
import com.alipay.multimodal.videomodule.Camera2Controller;
import com.alipay.multimodal.videomodule.CameraPreView;
import com.alipay.speechservice.recorder.SpeechRecorder;

/**
 * 多模态 代理接口
 */
@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis", ExportJarName = "unknown", Product = "多模态交互", Level = "base-component")
public interface ChannelInterface {
    /**
     * Receives the Context and a raw JSON string. In ChannelBase this is the call that selects the
     * implementation, so it must precede the rest.
     */
    public int config(Context context, String config);
    public int start(String s);
    public int stop();
    public void uninit();
    public int muteLocalAudio(boolean isEnable);
    public int muteLocalAudio(boolean isEnable, boolean force);
    public int muteLocalVideo(boolean isEnable);
    public int switchCamera();
    // 发送音频数据给服务
    public int sendAudio(ModuleMsg msg);
    public int getAudio(ModuleMsg msg);
    public int sendData(ModuleMsg msg);

    /**
     * The default returns 0 without sending, for implementations that only accept the VideoData
     * overload with a result callback.
     */
    public default int sendVideoFrame(Camera2Controller.VideoData videoData) {
        return 0;
    }

    public int sendVideoFrame(VideoData videoData, IMMResultCallback resultCallback);

    // 音频播放的接口
    public default int processPlayAudio(ModuleMsg msg){
        return 0;
    }

    public default int interruptPlay(String s) { // 打断音频播放
        return 0;
    }

    public void setPlayerEventListener(ActionBase.PlayEventListenerEx listener);
    /**
     * The default ignores the listener, so recorder events are reported only by implementations
     * that override this.
     */
    public default void setRecorderEventListener(SpeechRecorder.RecordEventListener listener) {
    }
    public default void setQosListener(ChannelBase.QosListener listener) {
    }

    public void bindCameraView(CameraPreView view);
}
