/*
 * Keeps a speech session's settings in fields written only by setters; nothing reads them back
 * except toString, and channel type and speech mode start as XUI and SINGLE_TURN.
 */
package com.alipay.multimodal.sts;

import com.alibaba.fastjson.JSONObject;

/* Stand-in for the multimodal speech SDK (STS/ASR engine, not in this build; no engine runs on this machine). */
public class SpeechConfig {
    public enum ChannelType { XUI, CALLBACK }

    public enum SpeechMode { SINGLE_TURN, MULTI_TURN }

    public static final Companion Companion = new Companion();

    /** Keys of the ext object (the SDK is Kotlin: callers read them through Companion). */
    public static final class Companion {
        public String getEXT_KEY_AUDIO_PARAMS() {
            return "audioParams";
        }

        public String getEXT_KEY_XUI_PARAMS() {
            return "xuiParams";
        }
    }

    private String biz;
    private String subBiz;
    private String sessionId;
    private boolean autoTTS;
    private boolean mute;
    private JSONObject ext;
    private ChannelType channelType = ChannelType.XUI;
    private SpeechMode speechMode = SpeechMode.SINGLE_TURN;

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public void setSubBiz(String subBiz) {
        this.subBiz = subBiz;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAutoTTS(boolean autoTTS) {
        this.autoTTS = autoTTS;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setExt(JSONObject ext) {
        this.ext = ext;
    }

    public void setChannelType(ChannelType channelType) {
        this.channelType = channelType;
    }

    public void setSpeechMode(SpeechMode speechMode) {
        this.speechMode = speechMode;
    }

    @Override
    public String toString() {
        return "SpeechConfig{biz=" + biz + ", subBiz=" + subBiz + ", sessionId=" + sessionId + ", autoTTS=" + autoTTS
                + ", mute=" + mute + ", channelType=" + channelType + ", speechMode=" + speechMode + ", ext=" + ext + "}";
    }
}
