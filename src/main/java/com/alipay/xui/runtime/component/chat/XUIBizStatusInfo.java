package com.alipay.xui.runtime.component.chat;

import com.alibaba.fastjson.JSONObject;

/** Business status reported to a chat listener: the action type, its result and the error code/message taken from it. */
public class XUIBizStatusInfo {
    public String contentType;
    public JSONObject result;
    public String errorCode;
    public String errorMsg;
}
