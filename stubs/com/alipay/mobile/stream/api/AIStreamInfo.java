/*
 * Stand-in for the AI stream SDK: a status code and message, used to close a stream and to
 * report a stream error.
 */
package com.alipay.mobile.stream.api;

public class AIStreamInfo {
    public int code;
    public String msg;

    public AIStreamInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "AIStreamInfo{code=" + code + ", msg=" + msg + "}";
    }
}
