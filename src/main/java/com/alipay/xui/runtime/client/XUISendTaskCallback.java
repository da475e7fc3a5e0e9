/*
 * Receives what a task started through sendTask reports back: its events, the components it
 * creates and its status changes with extra JSON data, each tagged with a leading string.
 */
package com.alipay.xui.runtime.client;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.runtime.component.XUIBaseComponent;
import com.alipay.xui.runtime.event.XUIEvent;
import com.alipay.xui.runtime.task.XUITaskStatus;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public interface XUISendTaskCallback {
    void onEvent(String str, XUIEvent xUIEvent);

    void onTaskComponentCreated(String str, XUIBaseComponent xUIBaseComponent);

    void onTaskStatusChanged(String str, XUITaskStatus xUITaskStatus, JSONObject jSONObject);
}
