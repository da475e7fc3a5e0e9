package com.alipay.mobile.lui.util;

/* Stand-in for the LUI stream-hub SDK (client of the xUI agent server, not in this build; no server here). */
public class LUIStreamError {
    private final int code;
    private final String msg;

    public LUIStreamError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "LUIStreamError{code=" + code + ", msg=" + msg + "}";
    }
}
