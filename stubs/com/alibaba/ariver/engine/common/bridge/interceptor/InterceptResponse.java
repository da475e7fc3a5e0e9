// Stand-in for the mini-program engine's JSAPI intercept response (outside SDK, not served): the result of a call
// reported to the security aspect; success is the "success" entry of its maps.
package com.alibaba.ariver.engine.common.bridge.interceptor;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class InterceptResponse {
    public InterceptRequest request;
    public JSONObject content;
    public Object target;
    public final Map<String, Object> maps = new HashMap<>();

    public boolean isSuccess() {
        return Boolean.TRUE.equals(maps.get("success"));
    }

    public static class Builder {
        private final InterceptResponse response = new InterceptResponse();

        public static Builder create() {
            return new Builder();
        }

        public Builder setRequest(InterceptRequest request) {
            response.request = request;
            return this;
        }

        public Builder setContent(JSONObject content) {
            response.content = content;
            return this;
        }

        public Builder setTarget(Object target) {
            response.target = target;
            return this;
        }

        public Builder addMaps(Map<String, ?> maps) {
            if (maps != null) response.maps.putAll(maps);
            return this;
        }

        public InterceptResponse build() {
            return response;
        }
    }
}
