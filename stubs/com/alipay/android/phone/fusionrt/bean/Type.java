// Stand-in for FusionRT real-time SDK constants (outside code, not served): the values callers name.
package com.alipay.android.phone.fusionrt.bean;

public final class Type {
    /** Outcome of an asynchronous SDK call, with its code and message. */
    public enum Result {
        SUCCESS(0, "success"), FAILED(-1, "no FusionRT engine in this build");

        private final int code;
        private final String msg;

        Result(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int code() {
            return code;
        }

        public String msg() {
            return msg;
        }
    }

    public enum State { state_mic_opened, state_mic_closed }
}
