package com.alibaba.exthub.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

/** One call into ExtHub: who calls (app id, biz), the method, its parameters and where the answer goes. */
public class ExtHubCallContext {
    public final String appId;
    public final String bizType;
    public final Activity activity;
    public final String method;
    public final JSONObject params;
    public final ExtHubApiResponse response;

    public ExtHubCallContext(String appId, String bizType, Activity activity, String method, JSONObject params,
            ExtHubApiResponse response) {
        this.appId = appId;
        this.bizType = bizType;
        this.activity = activity;
        this.method = method;
        this.params = params;
        this.response = response;
    }
}
