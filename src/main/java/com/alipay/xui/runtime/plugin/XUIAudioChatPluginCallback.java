package com.alipay.xui.runtime.plugin;

/** Callback of the audio-chat plugin; it may also hand over raw audio data. */
public interface XUIAudioChatPluginCallback extends XUIPluginCallback {
    default void onMessageCallback(String taskId, byte[] data) {
    }
}
