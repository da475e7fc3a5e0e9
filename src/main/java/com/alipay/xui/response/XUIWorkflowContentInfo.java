/*
 * Holds one workflow output: the output text in config plus a string map of extra parameters;
 * there is no logic.
 */
package com.alipay.xui.response;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * xUI工作流响应的内容数据结构
 */
@MpaasClassInfo(ExportJarName = "api", Product = "智能交互xUI", Level = "container", BundleName = "multiplatform-phone-product_xui")
public class XUIWorkflowContentInfo {
    public String config; // 工作流的输出内容
    public Map<String, String> extInfo; // 工作流的扩展参数
}
