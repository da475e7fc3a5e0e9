package com.alipay.xui.runtime.plugin;

import com.alibaba.fastjson.JSONObject;
import com.alipay.xui.model.XUIBaseInfo;

import java.util.List;

/** The audio-chat plugin: a task start that also returns the audio data it prepared. */
public interface XUIAudioChatPlugin extends XUIClientPlugin {
    byte[] onTaskStart(String businessId, String modelType, JSONObject dict, XUIAudioChatPluginCallback callback);

    /** Content items of a chat (audio, text) handed to the running task; plugins that take none ignore them. */
    default void onProcessTaskMessage(String chatId, List<XUIBaseInfo> list) {
    }
}
