package com.alipay.xui.runtime.plugin;

import com.alibaba.fastjson.JSONObject;
import com.alipay.xui.runtime.event.XUIEvent;

/** A plugin of the XUI client: started per task, fed the task's events, told how the task ends. */
public interface XUIClientPlugin {
    void onInitialize(JSONObject config);

    boolean onProcessTaskEvent(String taskName, XUIEvent event);

    void onTaskStart(String taskModel, String taskType, JSONObject dict, XUIPluginCallback callback);

    void onTaskCancel(String taskName, String taskType);

    void onTaskComplete(String taskName, String taskType);

    void onTaskError(String taskName, String taskType);

    void onDestory();
}
