/*
 * Carries one card's data: template data, an error code and message, an action type, generated
 * text and a string map of extras, all null or zero until set.
 */
package com.alipay.xui.request;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 卡片数据
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUICardInfo {
    /**
     * 模版数据
     */
    public String templateData;
    public int errorCode;
    public String errorMsg;
    public String actionType;
    public String genText;
    public Map<String, String> extInfo;
}
