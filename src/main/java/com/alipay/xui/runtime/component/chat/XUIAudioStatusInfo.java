package com.alipay.xui.runtime.component.chat;

import com.alibaba.fastjson.JSONObject;

/** Audio status reported to a chat listener: the action type, its result and the error message if it failed. */
public class XUIAudioStatusInfo {
    public String contentType;
    public JSONObject result;
    public String errorMsg;
}
