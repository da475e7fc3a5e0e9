package com.alipay.xui.runtime.plugin;

import com.alipay.xui.response.XUIResponseInfo;
import com.alipay.xui.runtime.event.XUIEvent;

import com.alibaba.fastjson.JSONObject;

/** A plugin that produces chat content; its task callback receives that content as response infos. */
public interface XUIContentPlugin extends XUIClientPlugin {
    interface OnCallback extends XUIAudioChatPluginCallback {
        void onContentCallback(XUIResponseInfo info);

        @Override
        default void onEventCallback(String taskId, XUIEvent event) {
        }

        @Override
        default void onStatusCallback(String taskId, XUIClientPluginStatus status, JSONObject params) {
        }
    }
}
