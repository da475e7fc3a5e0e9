/*
 * Carries the result of an MCP tool call: a status, a message, output and extension maps, the tool
 * name and ext params.
 */
package com.alipay.xui.model;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * XUI MCP的结果响应，各个字段命名参照协议
 */
@MpaasClassInfo(BundleName = "multiplatform-common-product_xui_api", ExportJarName = "api",  Level = "base-component", Product = "智能交互xUI")
public class XUIMcpToolsResponseInfo extends XUIBaseInfo {

    /**
     * A boxed Boolean, so a status that was never set stays null rather than reading as false.
     */
    public Boolean status;
    public String message;
    public Map<String, String> outputInfo;
    public Map<String, String> extInfo;
    public String tool;
    public String extParams;

    public XUIMcpToolsResponseInfo() {
        super();
        // Only outputInfo and extInfo are created here; status and the string fields start null.
        outputInfo = new HashMap<>();
        extInfo = new HashMap<>();
    }

    @Override
    public String getContentType() {
        return "XUIMcpToolsResponseInfo";
    }
}
