package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

/** One JS call (or container event): its action, parameters and the node it targets. */
public class H5Event {
    /** Bridge error codes (the value the page receives as "error"). */
    public enum Error {
        INVALID_PARAM(2), UNKNOWN_ERROR(3), FORBIDDEN(4);

        private final int code;

        Error(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

    private String action;
    private JSONObject param;
    private H5CoreNode target;

    public H5Event() {
    }

    public H5Event(String action, JSONObject param, H5CoreNode target) {
        this.action = action;
        this.param = param;
        this.target = target;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public JSONObject getParam() {
        return param;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }

    public H5CoreNode getTarget() {
        return target;
    }

    public void setTarget(H5CoreNode target) {
        this.target = target;
    }

    /** The page the call came from, when the target is a page. */
    public H5Page getH5page() {
        return target instanceof H5Page ? (H5Page) target : null;
    }
}
