/*
 * Carries one decision's outcome to an INativeAction: the success flag, the result JSON or an
 * error code and message, plus the action's parameters and an input map; only success and results
 * have setters here.
 */
package com.alipay.mobileaix.decisionlink.action;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** What a native action gets: the decision's outcome (success, results or error) and the caller's parameters. */
public class NativeActionParam {
    private boolean success;
    private JSONObject results;
    private JSONObject actionParams;
    private String errorCode;
    private String errorMsg;
    /**
     * Starts as an empty map, not null, so callers can put entries into the returned map directly;
     * the getter hands out this same map.
     */
    private Map<String, Object> inputParam = new HashMap<>();

    public boolean isSuccess() { return success; }

    public void setSuccess(boolean success) { this.success = success; }

    public JSONObject getResults() { return results; }

    public void setResults(JSONObject results) { this.results = results; }

    public JSONObject getActionParams() { return actionParams; }

    public String getErrorCode() { return errorCode; }

    public String getErrorMsg() { return errorMsg; }

    public Map<String, Object> getInputParam() { return inputParam; }
}
