// Stand-in for the RTC SDK's callback of one send or publish request: a result with its code (0 = success) and message.
package com.alipay.android.phone.multimedia.rtcapi.interf.callback;

public interface IResultCallback {
    enum Result {
        SUCCESS(0, "success"), FAILURE(-1, "failure");

        private final int code;
        private final String msg;

        Result(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int resultCode() {
            return code;
        }

        public String resultMsg() {
            return msg;
        }
    }

    void onResult(Result result);
}
