/*
 * Pairs a result code with a message. Each code carries a fixed integer exposed through value();
 * for example, DECODE_FAILED gives 3.
 */
package com.alipay.android.phone.mobilecommon.multimedia.graphics.data;

/** Result code and message of an image load or upload. */
public class APImageRetMsg {
    public enum RETCODE {
        SUC(0), PARAM_ERROR(1), DOWNLOAD_FAILED(2), DECODE_FAILED(3), UPLOAD_ERROR(4), UNKNOWN_ERROR(9);

        private final int value;

        RETCODE(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * A new message defaults to SUC with a null message, which is what a fresh response reports.
     */
    private RETCODE code = RETCODE.SUC;
    private String msg;

    public APImageRetMsg() {
    }

    public APImageRetMsg(RETCODE code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public RETCODE getCode() {
        return code;
    }

    public void setCode(RETCODE code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
