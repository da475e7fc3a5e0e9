/*
 * Routes tool requests. callMCPTool unpacks an MCP request and either hands its template to a
 * workflow engine or rewrites it into a plain tool request. callTool parses a request into a tool
 * entity, picks a tool by name and runs it. Callers get preCallTool before any result, then
 * callBack from a failure path, from the unsupported-tool path or from the tool itself. Tracking
 * events are sent only when sdkParams carries both chatId and sessionId.
 */
package com.alipay.mobileaix.tool;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.tool.impl.GuideTool;
import com.alipay.mobileaix.tool.impl.PrifillTool;
import com.alipay.mobileaix.tool.impl.SchemeTool;
import com.alipay.mobileaix.workflow.biz.ToolWorkFlowEngine;
import com.alipay.xui.monitor.track.api.XUITrackAbilityProvider;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;
import com.alipay.xui.request.XUIMcpToolsRequestInfo;

import java.util.Map;

@MpaasClassInfo(ExportJarName= "internalapi",Level="container", Product="MaiDecision",BundleName = "android-phone-wallet-mobileaix")
public class ToolManagerInner {

    public static void callMCPTool(JSONObject jSONObject, ToolManager.ToolCallBack toolCallBack, ToolManager.MCPCallBack mCPCallBack) {
        // A null request returns silently, and no callback fires.
        if (jSONObject == null) {
            return;
        }
        LoggerFactory.getTraceLogger().info("ToolManager", "callMCPTool:" + jSONObject.toJSONString());
        if (jSONObject.containsKey("data")) {
            // "data" must already hold an XUIMcpToolsRequestInfo object, not raw JSON. Any other
            // type throws ClassCastException here, and a null value fails on the templateInfo read
            // below.
            XUIMcpToolsRequestInfo requestInfo = (XUIMcpToolsRequestInfo) jSONObject.get("data");
            Map<String, Object> customParams = null;
            // When sdkParams is absent, customParams stays null and is passed on as null.
            if (jSONObject.containsKey("sdkParams")) {
                customParams = (Map)jSONObject.get("sdkParams");
            }
            // A template takes priority: the workflow engine gets both callbacks, and tool and
            // input are ignored.
            if (requestInfo.templateInfo != null) {
                ToolWorkFlowEngine toolWorkFlowEngine = new ToolWorkFlowEngine();
                toolWorkFlowEngine.initWorkFlow(requestInfo.templateInfo,customParams, toolCallBack, mCPCallBack);
                return;
            }

            // Rebuilds the request with the keys callTool parses: tool, input and sdkParams. The
            // result reaches the MCP callback through McpToolCallBack, and toolCallBack is not
            // used on this path.
            JSONObject root = new JSONObject();
            root.put("tool", (Object) requestInfo.tool);
            root.put("input", (Object) requestInfo.inputInfo);
            root.put("sdkParams", (Object) customParams);

            callTool(root, new McpToolCallBack(mCPCallBack));
            return;
        }

        // Without data, only a log line is written and neither callback fires.
        LoggerFactory.getTraceLogger().info("ToolManager", "workflow data is empty");
    }

    public static void callTool(JSONObject jSONObject, ToolManager.ToolCallBack toolCallBack) {
        Tool tool;
        ToolManager.ToolEntity toolEntity;
        try {
            LoggerFactory.getTraceLogger().info("ToolManager", "callToll:" + jSONObject.toJSONString());
            // Round-trips through a string to bind the JSON to ToolEntity. Any failure, including
            // a null request failing in the log line above, lands in the catch below.
            toolEntity = JSON.parseObject(jSONObject.toString(), ToolManager.ToolEntity.class);
        } catch (Throwable th) {
            // The caller still gets preCallTool, with content holding no entity, before the
            // failure result.
            toolCallBack.preCallTool(new ToolManager.ToolContent(null));
            ToolManager.Result result = new ToolManager.Result();
            result.status = false;

            JSONObject data = new JSONObject();
            data.put("message", "parse tool error");
            result.result = data;
            LoggerFactory.getTraceLogger().info("ToolManager", "oncallback:" + JSON.toJSONString(result));
            toolCallBack.callBack(result);
            return;
        }
        if (toolCallBack != null) {
            toolCallBack.preCallTool(new ToolManager.ToolContent(toolEntity));
        }

        // A missing entity or an empty toolName is a failure. outputParams are echoed back under
        // "output" when present.
        if (toolEntity == null || TextUtils.isEmpty(toolEntity.toolName)) {
            ToolManager.Result baseResult = new ToolManager.Result();
            baseResult.status = false;

            JSONObject data = new JSONObject();
            data.put("message","invalid param");
            if (toolEntity != null && toolEntity.outputParams != null) {
                data.put("output", toolEntity.outputParams);
            }
            baseResult.result = data;
            LoggerFactory.getTraceLogger().info("ToolManager", "oncallback:" + JSON.toJSONString(baseResult));
            toolCallBack.callBack(baseResult);
            return;
        }

        String toolName = toolEntity.toolName;
        // "guide" and "startUIGuide" both map to GuideTool. Any other name leaves tool null.
        if ("scheme_jump".equals(toolName)) {
            tool = new SchemeTool();
        } else if ("inputPrefill".equals(toolName)) {
            tool = new PrifillTool();
        } else if ("guide".equals(toolName) || "startUIGuide".equals(toolName)) {
            tool = new GuideTool();
        } else {
            tool = null;
        }

        if (tool != null) {
            // 开始调用case埋点
            if (toolEntity.sdkParams != null && toolEntity.sdkParams.containsKey("chatId") && toolEntity.sdkParams.containsKey("sessionId")) {
                String sessionId = (String) toolEntity.sdkParams.get("sessionId");
                String chatId = (String) toolEntity.sdkParams.get("chatId");

                XUITrackAbilityProvider.INSTANCE.getXuiComponentTrackAbility().common(sessionId, chatId)
                        .trace(MODULE_NAME.XUI_TOOLS, toolEntity.toolName, INVOKE_TYPE.INVOKE_PROCESS)
                        .send();
            }

            // The tool reports through ToolCallBackInner, which tracks failures and then forwards
            // to toolCallBack.
            tool.call(toolEntity, new Tool.ToolCallBackInner(toolCallBack, toolEntity));
        } else if (tool == null) {
            if (toolEntity.sdkParams != null && toolEntity.sdkParams.containsKey("chatId") && toolEntity.sdkParams.containsKey("sessionId")) {
                String sessionId = (String) toolEntity.sdkParams.get("sessionId");
                String chatId = (String) toolEntity.sdkParams.get("chatId");

                // Error 1001 is traced under "ToolCenter" rather than under the unknown tool name.
                XUITrackAbilityProvider.INSTANCE.getXuiComponentTrackAbility().common(sessionId, chatId)
                        .error(1001, "not support tool")
                        .trace(MODULE_NAME.XUI_TOOLS, "ToolCenter", INVOKE_TYPE.INVOKE_PROCESS)
                        .send();
            }

            // An unknown tool name is reported with status true and no result set. Only the
            // tracking event marks it as unsupported.
            ToolManager.Result result = new ToolManager.Result();
            result.status = true;
            toolCallBack.callBack(result);
        }
    }
}
