package com.alipay.multimodal.sts;

import com.alibaba.fastjson.JSONObject;
import com.alipay.multimodal.common.IDataListener;
import com.alipay.multimodal.common.IErrorListener;
import com.alipay.multimodal.common.IEventListener;
import com.alipay.multimodal.common.Result;

/* Stand-in for the multimodal speech SDK (STS/ASR engine, not in this build; no engine runs on this machine). */
/* Keeps the config and listeners; every engine call answers "not available" (Result / IMMResultCallback). */
public class MultiModalService {
    public enum Type { SPEECH, MULTIMODAL }

    private static final int NOT_AVAILABLE = -1;
    private final Type type;
    private Object config;
    private MultiModalConfig.UpdateConfig updateConfig;
    private DataListener dataListener;
    private EventListener eventListener;
    private ErrorListener errorListener;
    private AudioMetricsListener audioMetricsListener;
    private IDataListener iDataListener;
    private IEventListener iEventListener;
    private IErrorListener iErrorListener;

    public MultiModalService(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public Result setConfig(MultiModalConfig config) {
        this.config = config;
        return Result.success();
    }

    public Result setConfig(SpeechConfig config) {
        this.config = config;
        return Result.success();
    }

    public void updateConfig(MultiModalConfig.UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
    }

    public void setDataListener(DataListener listener) {
        this.dataListener = listener;
    }

    public void setDataListener(IDataListener listener) {
        this.iDataListener = listener;
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public void setEventListener(IEventListener listener) {
        this.iEventListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setErrorListener(IErrorListener listener) {
        this.iErrorListener = listener;
    }

    public void setAudioMetricsListener(AudioMetricsListener listener) {
        this.audioMetricsListener = listener;
    }

    public Result start(JSONObject params) {
        return Result.notAvailable();
    }

    public Result playAudio(JSONObject params) {
        return Result.notAvailable();
    }

    public Result muteMic(boolean mute) {
        return Result.notAvailable();
    }

    public Result muteMic(boolean mute, JSONObject params) {
        return Result.notAvailable();
    }

    public void sendEvent(EventInput event, JSONObject params) {
    }

    public void sendBizExtData(String data, IMMResultCallback callback) {
        if (callback != null) {
            callback.onResult(new IMMResultCallback.Result(NOT_AVAILABLE, "multimodal engine not available", null));
        }
    }

    public void sendCustomVideoData(VideoData data, IMMResultCallback callback) {
        if (callback != null) {
            callback.onResult(new IMMResultCallback.Result(NOT_AVAILABLE, "multimodal engine not available", null));
        }
    }

    public void interrupt() {
    }

    public void resume() {
    }

    public Result stop() {
        return Result.success();
    }

    public void release() {
        dataListener = null;
        eventListener = null;
        errorListener = null;
        audioMetricsListener = null;
        iDataListener = null;
        iEventListener = null;
        iErrorListener = null;
    }
}
