package com.alipay.xui.runtime.component.chat;

import com.alibaba.fastjson.JSONObject;

/** Tools status reported to a chat listener: the action type, its result and the error message if it failed. */
public class XUIToolsStatusInfo {
    public String contentType;
    public JSONObject result;
    public String errorMsg;
}
