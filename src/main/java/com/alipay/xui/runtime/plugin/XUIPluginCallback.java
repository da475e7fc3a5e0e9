package com.alipay.xui.runtime.plugin;

import com.alibaba.fastjson.JSONObject;
import com.alipay.xui.runtime.event.XUIEvent;

/** What a plugin reports back for a task: its events and its final status. */
public interface XUIPluginCallback {
    enum XUIClientPluginStatus {
        Finish, Error
    }

    void onEventCallback(String taskId, XUIEvent event);

    void onStatusCallback(String taskId, XUIClientPluginStatus status, JSONObject params);
}
