package com.alipay.xui.runtime.component.audiochat;

import com.alibaba.fastjson.JSONObject;

/** Identifies a piece of TTS audio: its segment and sentence, plus extra parameters passed to the player. */
public class XUIAudioContext {
    public String segmentId;
    public String sentenceId;
    public JSONObject ext;
}
