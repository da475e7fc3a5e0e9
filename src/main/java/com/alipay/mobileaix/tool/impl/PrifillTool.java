/*
 * Fills a page's input controls by sending simulated prefill actions to
 * MAEMSimulateManagerCPService, then reports a boolean result to the tool caller and logs an
 * AntEvent. call checks the page and controlContents inputs and parses controlContents as a JSON
 * array. Through runDelayed and Worker, it tries the first control on a background thread until
 * that succeeds or the retries run out. Success on the first control hands the whole array to
 * runPrefillSteps, which sends every remaining control through doPrefill and decides the final
 * result. The fields set at the start of call are read by logFailure for timing and chat
 * identifiers, so logged values reflect whichever call started last on this instance.
 */
package com.alipay.mobileaix.tool.impl;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobileaix.simulateexcutor.MAEMSimulateManagerCPService;
import com.alipay.mobileaix.simulateexcutor.callback.SimulateExecutorCallBack;
import com.alipay.mobileaix.thread.ThreadHelper;
import com.alipay.mobileaix.tool.Tool;
import com.alipay.mobileaix.tool.ToolManager;

import java.util.HashMap;

public class PrifillTool implements Tool {
    /**
     * Kept from the latest call so logFailure can attach the chatId and sessionId from its
     * sdkParams.
     */
    public ToolManager.ToolEntity toolEntity;
    /**
     * Elapsed-realtime start of the latest call; logFailure subtracts it from the end time, and
     * skips time_cost while either value is zero.
     */
    public long startElapsed;
    /**
     * Wall-clock start of the latest call, sent as the timestamp of every logged event.
     */
    public long startWallTime;

    /**
     * Schedules one prefill attempt for the given control on ThreadHelper after delay
     * milliseconds; the Worker is created through tool so its run calls doPrefill on that
     * instance.
     */
    public static void runDelayed(PrifillTool tool, JSONObject params, SimulateExecutorCallBack callBack, long delay) {
        ThreadHelper.execute(tool.new Worker(params, callBack), delay);
    }

    @Override
    public void call(ToolManager.ToolEntity toolEntity, ToolManager.ToolCallBack toolCallBack) {
        this.startElapsed = SystemClock.elapsedRealtime();
        this.startWallTime = System.currentTimeMillis();
        this.toolEntity = toolEntity;
        String page = null;
        String controlContents = null;
        // Reads both inputs from inputParams and ignores any other key; a non-String value under
        // either key would fail the cast.
        for (String str : toolEntity.inputParams.keySet()) {
            if ("page".equals(str)) {
                page = (String)toolEntity.inputParams.get("page");
            } else if ("controlContents".equals(str)) {
                controlContents = (String)toolEntity.inputParams.get("controlContents");
            }
        }

        // Either input null or empty ends the call with a false result and error code 1000; page
        // is only checked here and is not sent anywhere.
        if (TextUtils.isEmpty(page) || TextUtils.isEmpty(controlContents)) {
            ToolManager.Result result = new ToolManager.Result();
            result.status = false;
            logFailure("1000", SystemClock.elapsedRealtime(), "inputparam error:" + page + " " + controlContents, null, result.hashCode());
            toolCallBack.callBack(result);
            return;
        }

        // controlContents must be a JSON array of objects, each with a control string holding JSON
        // and a content string, as doPrefill expects.
        final JSONArray parseArray = JSON.parseArray(controlContents);
        // An empty array also fails with 1000, since there is no first control to try.
        if (parseArray == null || parseArray.size() == 0) {
            ToolManager.Result result = new ToolManager.Result();
            result.status = false;
            logFailure("1000", SystemClock.elapsedRealtime(), "inputparam error json size null", null, result.hashCode());
            toolCallBack.callBack(result);
            return;
        }
        final JSONObject firstControl = parseArray.getJSONObject(0);
        // The first control is tried after 1s and retried up to four times, 600ms apart, before failing.
        runDelayed(this, firstControl, new SimulateExecutorCallBack() {
            @Override
            public void result(boolean z, int i, String str, JSONObject jSONObject) {
                // Each retry waits 600 ms from when the previous attempt reports, so with instant
                // replies the attempts start at about 1000, 1600, 2200, 2800 and 3400 ms.
                if (z) {
                    // The whole array is passed on; runPrefillSteps starts at index 1 because
                    // index 0 has already been filled.
                    runPrefillSteps(parseArray, toolCallBack);
                    return;
                }
                runDelayed(PrifillTool.this, firstControl, new SimulateExecutorCallBack() {
                    @Override
                    public void result(boolean z, int i, String str, JSONObject jSONObject) {
                        if (z) {
                            runPrefillSteps(parseArray, toolCallBack);
                            return;
                        }
                        runDelayed(PrifillTool.this, firstControl, new SimulateExecutorCallBack() {

                            @Override
                            public void result(boolean z, int i, String str, JSONObject jSONObject) {
                                if (z) {
                                    runPrefillSteps(parseArray, toolCallBack);
                                    return;
                                }
                                runDelayed(PrifillTool.this, firstControl, new SimulateExecutorCallBack() {

                                    @Override
                                    public void result(boolean z, int i, String str, JSONObject jSONObject) {
                                        if (z) {
                                            runPrefillSteps(parseArray, toolCallBack);
                                            return;
                                        }
                                        runDelayed(PrifillTool.this, firstControl, new SimulateExecutorCallBack() {

                                            @Override
                                            public void result(boolean z, int i, String str, JSONObject jSONObject) {
                                                if (z) {
                                                    runPrefillSteps(parseArray, toolCallBack);
                                                    return;
                                                }
                                                // After the fifth failed attempt the result is
                                                // false, logged as 2000 with the last attempt's
                                                // message and returned object.
                                                ToolManager.Result result = new ToolManager.Result();
                                                result.status = false;
                                                logFailure("2000", SystemClock.elapsedRealtime(), str, jSONObject, result.hashCode());
                                                toolCallBack.callBack(result);
                                            }
                                        }, 600);
                                    }
                                }, 600);
                            }
                        }, 600);
                    }
                }, 600);
            }
        }, 1000);
    }

    /**
     * Sends controls 1 through size minus 1 in order with one shared callback and reports a single
     * result; a one-element array succeeds at once, since its only control was already filled.
     */
    public final void runPrefillSteps(JSONArray jSONArray, ToolManager.ToolCallBack toolCallBack) {
        if (jSONArray.size() > 1) {
            // One-element arrays let the anonymous callback record a failure, because captured
            // locals cannot be reassigned.
            final boolean[] requestError = {false};
            final JSONObject[] failObjectHolder = { null };
            final String[] failMessageHolder = { null };
            SimulateExecutorCallBack simulateExecutorCallBack = new SimulateExecutorCallBack() {
                @Override
                public void result(boolean z, int i, String str, JSONObject jSONObject) {
                    // Successes leave the holders untouched; each failure overwrites them, so the
                    // last failure seen is the one logged.
                    if (!z) {
                        requestError[0] = true;
                        failObjectHolder[0] = jSONObject;
                        failMessageHolder[0] = str;
                    }
                }
            };
            for (int i = 1; i < jSONArray.size(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                doPrefill(jSONObject, simulateExecutorCallBack);
            }
            // The flag is read as soon as the loop ends, so the outcome counts the failures
            // reported by then; any such failure gives false with code 2000.
            if (requestError[0]) {
                ToolManager.Result result = new ToolManager.Result();
                result.status = false;
                logFailure("2000", SystemClock.elapsedRealtime(), failMessageHolder[0], failObjectHolder[0], result.hashCode());
                toolCallBack.callBack(result);
                return;
            } else {
                ToolManager.Result result = new ToolManager.Result();
                result.status = true;
                // Success is logged through the same method with error code 0 and no message or
                // detail.
                logFailure("0", SystemClock.elapsedRealtime(), null, null, result.hashCode());
                toolCallBack.callBack(result);
                return;
            }
        } else {
            ToolManager.Result result = new ToolManager.Result();
            result.status = true;
            logFailure("0", SystemClock.elapsedRealtime(), null, null, result.hashCode());
            toolCallBack.callBack(result);
        }
    }


    /**
     * Wraps one control into an act_x_op action for the simulate service: the inner params name
     * the input_prefill step and carry the content text, with the control string parsed into JSON.
     */
    public final void doPrefill(JSONObject jSONObject, SimulateExecutorCallBack simulateExecutorCallBack) {
        String string = jSONObject.getString("control");
        String string2 = jSONObject.getString("content");
        JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put("key", (Object)"act_x_lead");
        jSONObject2.put("name", (Object)"input_prefill");
        JSONObject jSONObject3 = new JSONObject();
        jSONObject3.put("content", (Object)string2);
        jSONObject3.put("control", JSON.parse(string));
        jSONObject2.put("params", (Object)jSONObject3);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("type", "act_x_op");
        hashMap.put("params", jSONObject2);
        // The action is sent under the demo scene, and the service reports its outcome through the
        // given callback.
        ComponentService.get(MAEMSimulateManagerCPService.class).doAction("demo", hashMap, simulateExecutorCallBack);
    }

    /**
     * Logs every outcome of the tool, success included, as event 10101615; the codes used here are
     * 0 for success, 1000 for bad input and 2000 for a failed prefill.
     */
    public final void logFailure(String errorCode, long endElapsed, String errorMessage, JSONObject errorDetail, int resultHashCode) {
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setBizType("mobileaix");
        builder.setEventID("10101615");
        builder.setLoggerLevel(2);

        builder.addExtParam("error", errorCode);
        if (!TextUtils.isEmpty(errorMessage)) {
            builder.addExtParam("error_msg", errorMessage);
        }
        String chatId = null;
        String sessionId = null;
        // chatId and sessionId are added only when present in sdkParams; when absent they stay
        // null and appear as null in the sign.
        if (this.toolEntity != null && this.toolEntity.sdkParams != null) {
            if (this.toolEntity.sdkParams.containsKey("chatId")) {
                chatId = this.toolEntity.sdkParams.get("chatId").toString();
                builder.addExtParam("chatId", chatId);
            }
            if (this.toolEntity.sdkParams.containsKey("sessionId")) {
                sessionId = this.toolEntity.sdkParams.get("sessionId").toString();
                builder.addExtParam("sessionId", sessionId);
            }
        }
        if (errorDetail != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("fail_control", errorDetail);
            // Example: chatId c1, sessionId s1 and hash 42 give the sign c1_s1_42, tying the
            // detail to the result object handed to the caller.
            hashMap.put("sign", chatId + '_' + sessionId + '_' + resultHashCode);
            builder.addExtParam("extra_info", JSON.toJSONString(hashMap));
        }
        // Example: a start of 5000 and an end of 8400 elapsed milliseconds log a time_cost of
        // 3400.
        if (endElapsed != 0 && startElapsed != 0) {
            builder.addExtParam("time_cost", String.valueOf(endElapsed - startElapsed));
        }
        builder.addExtParam("timestamp", String.valueOf(startWallTime));
        builder.addExtParam("tool_name", "prefill");
        builder.build().send();
    }

    public interface CallBack {
        void callBack(boolean z);
    }

    /**
     * Inner class so run can reach the enclosing tool's doPrefill; holds one control and the
     * callback for a single attempt.
     */
    class Worker implements Runnable {

        private final JSONObject params;
        private final SimulateExecutorCallBack callback;

        public Worker(JSONObject jSONObject, SimulateExecutorCallBack simulateExecutorCallBack) {
            this.params = jSONObject;
            this.callback = simulateExecutorCallBack;
        }

        @Override
        public void run() {
            doPrefill(params, callback);
        }
    }
}
