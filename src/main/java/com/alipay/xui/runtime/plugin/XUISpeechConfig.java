/*
 * Describes a speech task in plain fields: business and session ids, turn mode, output channel,
 * ASR or TTS query type, playback switches, nested audio settings and a JSON extension. No field
 * has an initializer, so the enum and object fields stay null until set.
 */
package com.alipay.xui.runtime.plugin;

import com.alibaba.fastjson.JSONObject;

/** Speech task settings handed to the audio-chat plugin (task param "SpeechConfig"). */
public class XUISpeechConfig {
    public enum SpeechMODE { SINGLE_TURN, MULTI_TURN }

    public enum ChannelType { XUI, CALLBACK }

    public enum XUIAudioQueryType { XUIAudioQueryTypeASR, XUIAudioQueryTypeTTS }

    public String biz;
    public String subBiz;
    public String uid;
    public String sessionId;
    public SpeechMODE speechMODE;
    public ChannelType channelType;
    public XUIAudioQueryType queryType;
    public boolean autoTTs;
    public boolean mute;
    public boolean enableAudioInput;
    public XUISpeechSubConfig audioParams;
    public JSONObject ext;
}
