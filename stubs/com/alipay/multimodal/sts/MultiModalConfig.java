package com.alipay.multimodal.sts;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for the multimodal speech SDK (STS/ASR engine, not in this build; no engine runs on this machine). */
public class MultiModalConfig {
    public enum ACTION_TYPE { NONE, TTS }

    public enum REALTIME_MODE { REAL_TIME, NOMAL, MANUAL }

    public enum VIDEO_SOURCE { CUSTOM, CAMERA, DISABLE }

    public Context context;
    public VIDEO_SOURCE videoSource = VIDEO_SOURCE.CUSTOM;
    public REALTIME_MODE realtimeMode = REALTIME_MODE.REAL_TIME;
    public ACTION_TYPE actionType = ACTION_TYPE.NONE;
    public String biz;
    public String subBiz;
    public boolean enableAudioInput = true;
    public final Map<String, Object> params = new HashMap<>();

    public static class Builder {
        private final MultiModalConfig config = new MultiModalConfig();

        public Builder setContext(Context context) {
            config.context = context;
            return this;
        }

        public Builder videoSource(VIDEO_SOURCE source) {
            config.videoSource = source;
            return this;
        }

        public Builder setRealtimeMode(REALTIME_MODE mode) {
            config.realtimeMode = mode;
            return this;
        }

        public Builder setActionType(ACTION_TYPE type) {
            config.actionType = type;
            return this;
        }

        public Builder setBiz(String biz, String subBiz) {
            config.biz = biz;
            config.subBiz = subBiz;
            return this;
        }

        public Builder setEnableAudioInput(boolean enable) {
            config.enableAudioInput = enable;
            return this;
        }

        public Builder setParam(String key, Object value) {
            config.params.put(key, value);
            return this;
        }

        public MultiModalConfig build() {
            return config;
        }
    }

    /** Changes applied to a running service. */
    public static class UpdateConfig {
        public ACTION_TYPE actionType;
        public final Map<String, Object> params = new HashMap<>();

        public void setActionType(ACTION_TYPE type) {
            this.actionType = type;
        }

        public void setParam(String key, Object value) {
            params.put(key, value);
        }
    }
}
