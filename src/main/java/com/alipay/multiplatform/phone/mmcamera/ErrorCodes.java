package com.alipay.multiplatform.phone.mmcamera;

/** Messages for plugin engine errors reported by the scan service. */
public final class ErrorCodes {
    private ErrorCodes() {
    }

    /** The message for an engine error of the named plugin. */
    public static String getMsg(String pluginName, int errType, int errCode) {
        return pluginName + " engine error (type " + errType + ", code " + errCode + ")";
    }
}
