package com.alipay.mobileaix.tool;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.mobile.framework.component.ComponentService;

import java.util.Map;

/**
 * Entry of the tool center: runs a tool ("tool", "input", "sdkParams" in the request) or an MCP tool request through
 * the ToolManagerCPService component. Results reach the xUI callers as the JSON of a {@link Result}.
 */
public final class ToolManager {
    private ToolManager() {
    }

    /** A tool as the server names it. */
    public static class ToolEntity {
        @JSONField(name = "tool")
        public String toolName;
        @JSONField(name = "input")
        public Map<String, Object> inputParams;
        @JSONField(name = "output")
        public Map<String, Object> outputParams;
        public Map<String, Object> sdkParams;
    }

    /** The tool about to run. */
    public static class ToolContent {
        public ToolEntity toolEntity;

        public ToolContent(ToolEntity toolEntity) {
            this.toolEntity = toolEntity;
        }
    }

    public static class Result {
        public boolean status;
        public JSONObject result;
    }

    public interface ToolCallBack {
        void callBack(Result result);

        void preCallTool(ToolContent toolContent);
    }

    public interface MCPCallBack {
        void onFinish(Result result);
    }

    private static ToolManagerCPService service() {
        return ComponentService.get(ToolManagerCPService.class);
    }

    public static void callTool(JSONObject request, ToolCallBack callBack) {
        ToolManagerCPService service = service();
        if (service != null) {
            service.callTool(request, callBack);
        } else if (callBack != null) {
            callBack.callBack(unavailable());
        }
    }

    /** The answer when the tool center component is missing: status false with a message. */
    private static Result unavailable() {
        Result result = new Result();
        result.status = false;
        result.result = new JSONObject();
        result.result.put("message", "tool center not available");
        return result;
    }

    public static void callTool(JSONObject request, final ICallToolResult callback) {
        callTool(request, new ToolCallBack() {
            @Override
            public void callBack(Result result) {
                if (callback != null) {
                    callback.onReceivedjsmsg(JSON.toJSONString(result), new VoiceMap());
                }
            }

            @Override
            public void preCallTool(ToolContent toolContent) {
            }
        });
    }

    public static void callMCPTool(JSONObject request, final ICallMCPToolResult callback, IToolsMagicPanel magicPanel) {
        ToolManagerCPService service = service();
        if (service == null) {
            if (callback != null) {
                callback.onResult(JSON.toJSONString(unavailable()), new VoiceMap());
            }
            return;
        }
        // Step results of a tool workflow are not shown one by one; the MCP answer is the final result.
        ToolCallBack steps = new ToolCallBack() {
            @Override
            public void callBack(Result result) {
            }

            @Override
            public void preCallTool(ToolContent toolContent) {
            }
        };
        service.callMCPTool(request, steps, new MCPCallBack() {
            @Override
            public void onFinish(Result result) {
                if (callback != null) {
                    callback.onResult(JSON.toJSONString(result), new VoiceMap());
                }
            }
        });
    }
}
