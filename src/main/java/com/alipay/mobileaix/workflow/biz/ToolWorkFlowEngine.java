/*
 * Runs a tool workflow described by a JSON config. initWorkFlow has WorkFlowParser build a
 * StepEngine with this object as its condition listener, then sets itself as the step callback and
 * hands every step to processToolStep. As steps fire, hanleEvent dispatches on stepType: tool
 * steps call ToolManager.callTool, precall and callback steps go to the caller's ToolCallBack, and
 * final steps hand a Result to the MCPCallBack. Tool outcomes are kept in stepResults, which later
 * callback, final and condition steps read back through "$.name" references. Setup and step-type
 * errors are tracked with numeric codes and answered with a failed Result.
 */
package com.alipay.mobileaix.workflow.biz;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.tool.ToolManager;
import com.alipay.mobileaix.workflow.CallBack;
import com.alipay.mobileaix.workflow.ConditionListener;
import com.alipay.mobileaix.workflow.StatusCallBack;
import com.alipay.mobileaix.workflow.utils.LogUtil;
import com.alipay.xui.monitor.track.api.IXUIProcessTrack;
import com.alipay.xui.monitor.track.api.XUITrackAbilityProvider;
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE;
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level = "container", Product = "MaiDecision")
public class ToolWorkFlowEngine implements CallBack<WorkFlowEntity.Step>, ConditionListener<BizNode, WorkFlowEntity.Step> {

    /**
     * When set, each method first offers the call to PatchProxy and skips its own body if the
     * proxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sends error reports and per-step trace events; both uses happen only when sdkParams is
     * present.
     */
    public IXUIProcessTrack processTrack;

    /**
     * Built by initWorkFlow; stays null when the config could not be turned into an engine.
     */
    public StepEngine stepEngine;

    /**
     * Receives precall contents and callback results; assigned only once parsing has produced an
     * engine.
     */
    public ToolManager.ToolCallBack toolCallBack;
    /**
     * Caller parameters: sessionId and chatId are read from it as Strings for tracking, and the
     * whole map is attached to each tool call. When null, no tracking or error reporting happens
     * and unsupported step types are dropped without notice.
     */
    public Map sdkParams;
    // Tool results and statuses, keyed by step id or output key
    public Map<String, Object> stepResults;
    /**
     * Receives the workflow's final Result, and also the failed Result sent for an unsupported
     * step type.
     */
    public ToolManager.MCPCallBack mcpCallBack;

    /**
     * Sends an error event with code and message under the XUI_TOOLS module, tagged with the
     * session and chat ids. It does nothing without sdkParams, and any failure while sending is
     * only logged, so it never reaches the caller.
     */
    public final void reportError(int code, String message, String tracePoint) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(code), message, tracePoint, Integer.TYPE, String.class, String.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            try {
                if (this.sdkParams != null) {
                    String sessionId = (String) this.sdkParams.get("sessionId");
                    String chatId = (String) this.sdkParams.get("chatId");
                    this.processTrack.common(sessionId, chatId).error(code, message).trace(MODULE_NAME.XUI_TOOLS, tracePoint, INVOKE_TYPE.INVOKE_PROCESS).send();
                }
            } catch (Throwable th) {
                LogUtil.LogE("ToolWorkFlowEngine", th);
            }
        }
    }

    /**
     * Starts with an empty result store; if the redirect supplies constructor code, it returns
     * before these fields are set.
     */
    public ToolWorkFlowEngine() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.processTrack = XUITrackAbilityProvider.INSTANCE.getXuiComponentTrackAbility();
        this.stepResults = new HashMap();
    }

    /**
     * Must run before any step fires, because the callbacks are stored only after a valid engine
     * exists. Setup failures report one code (2000 for an exception, 2001 for an unsupported
     * template, 2002 for no steps) and end the flow by handing the mcpCallBack parameter a failed
     * Result carrying a fixed text message.
     */
    public void initWorkFlow(String config, final Map params, ToolManager.ToolCallBack toolCallBack, ToolManager.MCPCallBack mcpCallBack) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{config, params, toolCallBack, mcpCallBack, String.class, Map.class, ToolManager.ToolCallBack.class, ToolManager.MCPCallBack.class, Void.TYPE}, this, changeQuickRedirect, "6").isSupported) {
            try {
                // The parser already walks and compiles the step graph here, with this engine as
                // its ConditionListener, before the step callback is attached below.
                this.stepEngine = WorkFlowParser.initConfig(config, this);
                this.sdkParams = params;
                // The parser returns null when the JSON is not an object or its template is not
                // workflow. The mcpCallBack field is not assigned yet, so the parameter is used.
                if (this.stepEngine == null) {
                    reportError(2001, "template is not support", "WorkFlowParser");
                    LogUtil.LogE("ToolWorkFlowEngine", "ToolWorkFlowEngine stepEngine is null,config is " + config);
                    ToolManager.Result result = new ToolManager.Result();
                    result.status = false;
                    result.result = new JSONObject();
                    result.result.put("text", (Object) "配置错误");
                    mcpCallBack.onFinish(result);
                } else {
                    this.stepEngine.setCallBack(this);
                    this.toolCallBack = toolCallBack;
                    this.mcpCallBack = mcpCallBack;
                    WorkFlowEntity workFlowEntity = this.stepEngine.getWorkFlowEntity();
                    // The parser still returns an engine when the steps array is absent or empty,
                    // so that case is caught here.
                    if (workFlowEntity.steps == null || workFlowEntity.steps.size() == 0) {
                        reportError(2002, "no steps", "WorkFlowParser");
                        ToolManager.Result noStepsResult = new ToolManager.Result();
                        noStepsResult.status = false;
                        noStepsResult.result = new JSONObject();
                        noStepsResult.result.put("text", (Object) "配置错误");
                        mcpCallBack.onFinish(noStepsResult);
                    } else {
                        // Each step goes to the engine in list order; codes 2004 and 2003 are only
                        // reported and neither stop the loop nor notify mcpCallBack.
                        for (WorkFlowEntity.Step step : workFlowEntity.steps) {
                            int processToolStep = this.stepEngine.processToolStep(step);
                            if (processToolStep == 2004 || processToolStep == 2003) {
                                String message = processToolStep == 2004 ? "no node" : processToolStep == 2003 ? "no biz node" : null;
                                reportError(processToolStep, message, processToolStep == 2004 ? "WorkflowStepEngine" : processToolStep == 2003 ? "WorkflowExceutor" : null);
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                // Any exception during setup, including malformed JSON thrown by the parser, ends
                // up here and is reported as code 2000.
                LogUtil.LogE("ToolWorkFlowEngine", th);
                reportError(2000, "json parse failed", "WorkFlowParser");
                ToolManager.Result errorResult = new ToolManager.Result();
                errorResult.status = false;
                errorResult.result = new JSONObject();
                errorResult.result.put("text", (Object) "配置错误");
                mcpCallBack.onFinish(errorResult);
            }
        }
    }

    /**
     * Called for each step that fires, with a StatusCallBack that is told when the step is done.
     * Every handled type below ends with statusCallBack.onFinish; an unsupported type only answers
     * mcpCallBack. An exception, such as a missing status flag or a malformed reference, is logged
     * and swallowed, and onFinish is then not called for that step.
     */
    @Override // com.alipay.mobileaix.workflow.CallBack
    public void hanleEvent(final StatusCallBack statusCallBack, final String nodeId, final WorkFlowEntity.Step step) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{statusCallBack, nodeId, step, StatusCallBack.class, String.class, WorkFlowEntity.Step.class, Void.TYPE}, this, changeQuickRedirect, "4").isSupported) {
            try {
                // A null step is only logged; the status callback is not invoked.
                if (step == null) {
                    LogUtil.LogE("ToolWorkFlowEngine", "tool call empty, step id is " + nodeId);
                    return;
                }
                if (this.sdkParams != null) {
                    String sessionId = (String) this.sdkParams.get("sessionId");
                    String chatId = (String) this.sdkParams.get("chatId");
                    this.processTrack.common(sessionId, chatId).trace(MODULE_NAME.XUI_TOOLS, "WorkFlowToolEngine_" + step.id + "_" + nodeId, INVOKE_TYPE.INVOKE_PROCESS).send();
                }
                LogUtil.LogI("ToolWorkFlowEngine", "tool node id is " + nodeId + " step is " + step);
                // Tool step: its content is the tool config passed to ToolManager.
                if ("tool".equals(step.stepType)) {
                    final JSONObject toolConfig = step.content;
                    // This writes into the step's own content object, so the parameters stay
                    // attached to the step after the call.
                    toolConfig.put("sdkParams", (Object) this.sdkParams);
                    ToolManager.callTool(toolConfig, new ToolManager.ToolCallBack() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.alipay.mobileaix.tool.ToolManager.ToolCallBack
                        public void preCallTool(ToolManager.ToolContent toolContent) {
                            if (changeQuickRedirect == null || !PatchProxy.proxy(toolContent, this, changeQuickRedirect, "2", ToolManager.ToolContent.class, Void.TYPE).isSupported) {
                            }
                        }

                        @Override // com.alipay.mobileaix.tool.ToolManager.ToolCallBack
                        public void callBack(ToolManager.Result result) {
                            if (changeQuickRedirect == null || !PatchProxy.proxy(result, this, changeQuickRedirect, "1", ToolManager.Result.class, Void.TYPE).isSupported) {
                                // Each key of the config's output object gets the status as a
                                // string. Example: output {"ok":...} with a result whose status is
                                // true stores "ok" -> "true", which a condition step referencing
                                // "$.ok" reads back as its branch.
                                JSONObject output = toolConfig.getJSONObject("output");
                                if (output != null) {
                                    for (String key : output.keySet()) {
                                        ToolWorkFlowEngine.this.stepResults.put(key, String.valueOf(result.status));
                                    }
                                }
                                // The full Result is stored under the step id for callback and
                                // final steps to reference. The step finishes with "true" or
                                // "false" as its status rather than "success".
                                ToolWorkFlowEngine.this.stepResults.put(step.id, result);
                                statusCallBack.onFinish(nodeId, String.valueOf(result.status), false);
                            }
                        }
                    });
                    return;
                }
                // Precall step: content is converted to a ToolEntity and passed to the caller
                // without running any tool.
                if ("precall".equals(step.stepType)) {
                    JSONObject toolConfig = step.content;
                    ToolManager.ToolEntity toolEntity = JSON.toJavaObject(toolConfig, ToolManager.ToolEntity.class);
                    ToolManager.ToolContent toolContent = new ToolManager.ToolContent(toolEntity);
                    this.toolCallBack.preCallTool(toolContent);
                    statusCallBack.onFinish(nodeId, "success", false);
                    return;
                }
                // Callback step: delivers a Result to toolCallBack, either built from content or
                // taken from the store.
                if ("callback".equals(step.stepType)) {
                    ToolManager.Result result = null;
                    String resultRef = step.content.getString("result");
                    if (TextUtils.isEmpty(resultRef)) {
                        result = new ToolManager.Result();
                        // status is required here; a missing key yields a null Boolean and ends in
                        // the catch block.
                        result.status = step.content.getBoolean("status").booleanValue();
                        result.result = new JSONObject();
                        // Unlike in a final step, the resolved values are nested under an output
                        // key inside the result object.
                        JSONObject outputConfig = step.content.getJSONObject("output");
                        if (outputConfig != null) {
                            JSONObject output = new JSONObject();
                            result.result.put("output", (Object) output);
                            for (String key : outputConfig.keySet()) {
                                String value = outputConfig.getString(key);
                                if (!TextUtils.isEmpty(value)) {
                                    // "$..." values refer to a stored result by the part after the dot
                                    if (value.startsWith("$")) {
                                        // Example: "$.weather" looks up the key weather; a value
                                        // with no dot throws and ends in the catch block.
                                        output.put(key, this.stepResults.get(value.split("\\.")[1]));
                                    } else {
                                        output.put(key, (Object) value);
                                    }
                                }
                            }
                        }
                    } else {
                        // The reference must name a step id, whose stored value is a Result; an
                        // output key holds a String and fails the cast.
                        result = (ToolManager.Result) this.stepResults.get(resultRef.split("\\.")[1]);
                    }
                    LogUtil.LogI("ToolWorkFlowEngine", "call back is " + JSON.toJSONString(result));
                    this.toolCallBack.callBack(result);
                    statusCallBack.onFinish(nodeId, "success", false);
                    return;
                }
                // Final step: hands the workflow result to mcpCallBack, either a stored Result or
                // one built from content.
                if ("final".equals(step.stepType)) {
                    if (step.content.containsKey("result")) {
                        String resultRef = step.content.getString("result");
                        // A reference without a dot, or one that names nothing or a value that is
                        // not a Result, falls through to an empty failed Result.
                        if (resultRef.contains(".")) {
                            Object stepResult = this.stepResults.get(resultRef.split("\\.")[1]);
                            if (stepResult instanceof ToolManager.Result) {
                                this.mcpCallBack.onFinish((ToolManager.Result) stepResult);
                                statusCallBack.onFinish(nodeId, "success", false);
                                return;
                            }
                        }
                        ToolManager.Result emptyResult = new ToolManager.Result();
                        emptyResult.status = false;
                        emptyResult.result = new JSONObject();
                        this.mcpCallBack.onFinish(emptyResult);
                        statusCallBack.onFinish(nodeId, "success", false);
                        return;
                    }
                    // Without a result reference, status is required, and output values are placed
                    // directly in the result object, resolved as in a callback step.
                    ToolManager.Result finalResult = new ToolManager.Result();
                    finalResult.status = step.content.getBoolean("status").booleanValue();
                    finalResult.result = new JSONObject();
                    JSONObject outputConfig = step.content.getJSONObject("output");
                    if (outputConfig != null) {
                        for (String key : outputConfig.keySet()) {
                            String value = outputConfig.getString(key);
                            if (!TextUtils.isEmpty(value)) {
                                if (value.startsWith("$")) {
                                    finalResult.result.put(key, this.stepResults.get(value.split("\\.")[1]));
                                } else {
                                    finalResult.result.put(key, (Object) value);
                                }
                            }
                        }
                    }
                    this.mcpCallBack.onFinish(finalResult);
                    statusCallBack.onFinish(nodeId, "success", false);
                    return;
                }
                // Any other stepType is an error, but it is reported only when sdkParams is
                // present; the status callback is not notified in either case.
                if (this.sdkParams != null) {
                    reportError(2007, "step type not support", "WorkFlowToolEngine_" + step.id + "_" + nodeId);
                    ToolManager.Result errorResult = new ToolManager.Result();
                    errorResult.status = false;
                    errorResult.result = new JSONObject();
                    errorResult.result.put("text", (Object) "配置错误");
                    this.mcpCallBack.onFinish(errorResult);
                }
            } catch (Throwable th) {
                LogUtil.LogE("ToolWorkFlowEngine", th);
            }
        }
    }

    @Override // com.alipay.mobileaix.workflow.CallBack
    public void onWorkFlowFinish(boolean success, String stepId, String status) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Boolean.valueOf(success), stepId, status, Boolean.TYPE, String.class, String.class, Void.TYPE}, this, changeQuickRedirect, "7").isSupported) {
        }
    }

    /**
     * Returns the string stored under the name after the first dot of content.result. Example:
     * "$.ok" gives "true" after a successful tool step with output key ok. Returns null when the
     * step, its content or the reference is missing, or when nothing is stored under that name. A
     * non-empty reference without a dot throws to the caller, and a stored Result, found under a
     * step id, fails the cast.
     */
    @Override // com.alipay.mobileaix.workflow.ConditionListener
    public String getBranch(BizNode bizNode, WorkFlowEntity.Step step) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bizNode, step, BizNode.class, WorkFlowEntity.Step.class, String.class}, this, changeQuickRedirect, "2");
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        String branch = null;
        if (step != null && step.content != null) {
            String resultRef = step.content.getString("result");
            if (TextUtils.isEmpty(resultRef)) {
                LogUtil.LogE("ToolWorkFlowEngine", "branch is null,content is " + step.content);
            } else {
                branch = (String) this.stepResults.get(resultRef.split("\\.")[1]);
            }
        }
        return branch;
    }
}
