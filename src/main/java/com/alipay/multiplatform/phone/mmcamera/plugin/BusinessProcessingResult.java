package com.alipay.multiplatform.phone.mmcamera.plugin;

/** What a plugin made of one frame: OK with its data (a JSON text), or an error type and code. */
public class BusinessProcessingResult {
    private final boolean ok;
    private final String dataStr;
    private final int errType;
    private final int errCode;

    public BusinessProcessingResult(boolean ok, String dataStr, int errType, int errCode) {
        this.ok = ok;
        this.dataStr = dataStr;
        this.errType = errType;
        this.errCode = errCode;
    }

    public boolean isOK() {
        return ok;
    }

    public String getDataStr() {
        return dataStr;
    }

    public int getErrType() {
        return errType;
    }

    public int getErrCode() {
        return errCode;
    }
}
