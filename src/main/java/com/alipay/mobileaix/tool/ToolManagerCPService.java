/*
 * Component contract that ToolManager looks up through ComponentService to run a tool or an MCP
 * tool request; when the lookup returns null, ToolManager answers its callers itself.
 */
package com.alipay.mobileaix.tool;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;

/** The tool center component (implemented by ToolManagerCPServiceImpl). */
@Impl(value = "com.alipay.mobileaix.tool.ToolManagerCPServiceImpl", instanceType = InstanceType.SINGLE_INSTANCE)
public interface ToolManagerCPService extends Component {
    /**
     * toolCallBack gets the step results and mcpCallBack the final one; ToolManager passes a step
     * callback that does nothing.
     */
    void callMCPTool(JSONObject request, ToolManager.ToolCallBack toolCallBack, ToolManager.MCPCallBack mcpCallBack);

    void callTool(JSONObject request, ToolManager.ToolCallBack toolCallBack);
}
