package com.alipay.xui.runtime.plugin;

import com.alibaba.fastjson.JSONObject;

/** The audio-chat plugin: a task start that also returns the audio data it prepared. */
public interface XUIAudioChatPlugin extends XUIClientPlugin {
    byte[] onTaskStart(String businessId, String modelType, JSONObject dict, XUIAudioChatPluginCallback callback);
}
