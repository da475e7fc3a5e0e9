/*
 * Wraps one workflow output with its id, an extension map and a flag telling whether another
 * output follows.
 */
package com.alipay.xui.response;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * xUI工作流的响应数据结构
 */
@MpaasClassInfo(ExportJarName = "api", Product = "智能交互xUI", Level = "container", BundleName = "multiplatform-phone-product_xui")
public class XUIWorkflowResponseInfo {
    public XUIWorkflowContentInfo content; // 具体的输出内容
    public Map<String, String> extInfo; // 扩展字段
    /**
     * Defaults to false, so a response that never sets it reads as the last output.
     */
    public boolean hasNext; // 是否有下一次工作流的输出
    public String itemId; // 工作流输出的id
}
