package com.alipay.pushsdk.util;

/** Shared constants and log helpers of the push SDK. */
public final class Constants {
    private Constants() {
    }

    /** A value as it goes into a log line: "null" for none. */
    public static String toLogString(String value) {
        return value == null ? "null" : value;
    }
}
