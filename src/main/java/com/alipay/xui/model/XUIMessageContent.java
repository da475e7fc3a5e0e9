/*
 * Describes one packet of message content by its number, type, encoding, payload and caller
 * extension params.
 */
package com.alipay.xui.model;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-common-product_xui_api", ExportJarName = "api",  Level = "base-component", Product = "智能交互xUI")
public class XUIMessageContent extends XUIBaseInfo{
    public int packNo;
    public String contentType;
    public String contentEncoding;
    public Object content;
    public Map<String, String> extParams;            //接入方扩展参数

    public XUIMessageContent() {
        super();
    }

    @Override
    public String getContentType() {
        return "XUIMessageContent";
    }
}
