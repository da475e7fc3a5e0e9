/*
 * Adapts an MCP callback to the tool callback interface, so a plain tool run reports its result
 * through onFinish.
 */
package com.alipay.mobileaix.tool;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName= "internalapi",Level="container", Product="MaiDecision",BundleName = "android-phone-wallet-mobileaix")
public class McpToolCallBack implements ToolManager.ToolCallBack {
    private final ToolManager.MCPCallBack mcpCallBack;

    public McpToolCallBack(ToolManager.MCPCallBack mCPCallBack) {
        this.mcpCallBack = mCPCallBack;
    }

    @Override
    public void callBack(ToolManager.Result result) {
        // Forwards each result unchanged to onFinish, whether the result succeeded or failed.
        this.mcpCallBack.onFinish(result);
    }

    /**
     * Left empty, so the MCP caller never receives the parsed tool entity.
     */
    @Override
    public void preCallTool(ToolManager.ToolContent toolContent) {
    }
}
