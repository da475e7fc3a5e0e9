package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * Result of a JS API call: plain data, a success marker or an error with code and message. get()
 * gives the JSON the page receives.
 */
public class BridgeResponse {
    public static final BridgeResponse SUCCESS = new Success();

    private final JSONObject content;

    public BridgeResponse(JSONObject content) {
        this.content = content != null ? content : new JSONObject();
    }

    public JSONObject get() {
        return content;
    }

    public static Error newError(int code, String msg) {
        return new Error(code, msg);
    }

    @Override
    public String toString() {
        return content.toJSONString();
    }

    /** Success with no data: {"success": true}. */
    public static class Success extends BridgeResponse {
        public Success() {
            super(new JSONObject());
            get().put("success", true);
        }
    }

    /** Failure: {"error": code, "errorMessage": msg}. */
    public static class Error extends BridgeResponse {
        private final int code;
        private final String msg;

        public Error(int code, String msg) {
            super(new JSONObject());
            this.code = code;
            this.msg = msg;
            get().put("error", code);
            get().put("errorMessage", msg);
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
