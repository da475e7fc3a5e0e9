// Stand-in for the mini-program engine's JSAPI intercept request (outside SDK, not served): holds the call the
// security aspect is asked about.
package com.alibaba.ariver.engine.common.bridge.interceptor;

import com.alibaba.fastjson.JSONObject;

public class InterceptRequest {
    public Caller caller;
    public String type;
    public String jsapiName;
    public JSONObject params;
    public String bizCode;
    public Object extra;

    public static class Caller {
        public String appId;
    }

    public static class Builder {
        private final InterceptRequest request = new InterceptRequest();

        public static Builder create() {
            return new Builder();
        }

        public Builder setExtHubCallParams(String appId, String jsapiName, JSONObject params, String bizCode, Object extra) {
            request.caller = new Caller();
            request.caller.appId = appId;
            request.jsapiName = jsapiName;
            request.params = params;
            request.bizCode = bizCode;
            request.extra = extra;
            return this;
        }

        public Builder setType(String type) {
            request.type = type;
            return this;
        }

        public InterceptRequest build() {
            return request;
        }
    }
}
