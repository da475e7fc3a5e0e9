/*
 * Describes a tool request as a tool name, template info and four string maps for input, output,
 * extra and SDK data.
 */
package com.alipay.xui.request;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIMcpToolsRequestInfo {
    public String tool;
    public String templateInfo;
    public Map<String, String> inputInfo;
    public Map<String, String> outputInfo;
    public Map<String, String> extInfo;
    public Map<String, String> sdkInfo;

    /**
     * The four maps start empty rather than null, so callers can put entries straight in; tool and
     * templateInfo stay null until set.
     */
    public XUIMcpToolsRequestInfo() {
        this.inputInfo = new HashMap<>();
        this.outputInfo = new HashMap<>();
        this.extInfo = new HashMap<>();
        this.sdkInfo = new HashMap<>();
    }
}
