package com.alipay.xui.runtime.event;

import com.alibaba.fastjson.JSONObject;

/** An event passed between XUI components and plugins: name, type, role and parameters. */
public class XUIEvent {
    public String eventName;
    public String eventType;
    public XUIEventRole role;
    public JSONObject params = new JSONObject();

    @Override
    public String toString() {
        return "XUIEvent{eventName='" + eventName + "', eventType='" + eventType + "', role=" + role + ", params=" + params + '}';
    }
}
