/*
 * Holds the fields of an MCP tool request: the tool name, the input, output, extension and SDK
 * maps, a template string and free-form ext params.
 */
package com.alipay.xui.model;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * XUI MCP下发的数据，各个字段命名参照协议
 */
@MpaasClassInfo(BundleName = "multiplatform-common-product_xui_api", ExportJarName = "api",  Level = "base-component", Product = "智能交互xUI")
public class XUIMcpToolsRequestInfo extends XUIBaseInfo{

    public String tool;
    public Map<String, String> inputInfo;
    public Map<String, String> outputInfo;
    public String templateInfo;
    public Map<String, String> extInfo;
    public Map<String, String> sdkInfo;
    public String extParams;

    public XUIMcpToolsRequestInfo() {
        super();
        // The four maps start empty so callers can put entries without a null check; tool,
        // templateInfo and extParams stay null until set.
        inputInfo = new HashMap<>();
        outputInfo = new HashMap<>();
        extInfo = new HashMap<>();
        sdkInfo = new HashMap<>();
    }

    @Override
    public String getContentType() {
        return "XUIMcpToolsRequestInfo";
    }

}
