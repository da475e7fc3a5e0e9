/*
 * Status details that go with a status change: an action type, a sub-code, a message and a
 * fastjson JSONObject result, all null until set.
 */
package com.alipay.xui.request;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 反馈事件的状态信息
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIStatusInfo {
    public String actionType;
    public XUIStatusInfoSubCode subCode;
    public String message;
    public JSONObject result;

    /**
     * Prints all four fields; a null field shows as the text null, and result is rendered through
     * JSONObject's own toString.
     */
    @Override
    public String toString() {
        return "XUIStatusInfo{" +
                "actionType='" + actionType + '\'' +
                ", subCode=" + subCode +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
