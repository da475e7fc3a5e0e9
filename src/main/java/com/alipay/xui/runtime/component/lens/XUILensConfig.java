/*
 * Holds the lens component's settings as public fields, with defaults of real-time mode, a custom
 * video source and no follow-up action. UpdateConfig carries an action type plus a parameter map
 * for changes made while the component runs. toString prints every field except context, so the
 * Android Context never appears in the text.
 */
package com.alipay.xui.runtime.component.lens;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Settings of the lens (camera + voice) multimodal component. */
public class XUILensConfig {
    public enum REALTIME_MODE { REAL_TIME, NOMAL, MANUAL }

    public enum XUILensVideoSource { VideoSourceCustom, VideoSourceCamera, VideoSourceDisable }

    public enum ACTION_TYPE { NONE, TTS }

    /** Settings changed while the component runs. */
    public static class UpdateConfig {
        public ACTION_TYPE actionType;
        /**
         * Starts as an empty HashMap, so callers can put entries straight away without creating
         * the map first.
         */
        public Map<String, Object> params = new HashMap<>();
    }

    public Context context;
    public String biz;
    public String subBiz;
    public String appName;
    public REALTIME_MODE realtimeMode = REALTIME_MODE.REAL_TIME;
    public XUILensVideoSource videoSource = XUILensVideoSource.VideoSourceCustom;
    public ACTION_TYPE actionType = ACTION_TYPE.NONE;
    public JSONObject videoParams;
    public JSONObject audioParams;
    /**
     * Both booleans default to false, so audio input and network status stay off unless a caller
     * turns them on.
     */
    public boolean enableAudioInput;
    public boolean needNetStatus;

    @Override
    public String toString() {
        return "XUILensConfig{biz=" + biz + ", subBiz=" + subBiz + ", appName=" + appName + ", realtimeMode=" + realtimeMode
                + ", videoSource=" + videoSource + ", actionType=" + actionType + ", enableAudioInput=" + enableAudioInput
                + ", needNetStatus=" + needNetStatus + ", videoParams=" + videoParams + ", audioParams=" + audioParams + "}";
    }
}
