/*
 * Each of the seven methods passes its tag, message and throwable unchanged to the same-named
 * method of SmartAssistantUserLog, so both classes produce identical logcat output.
 */
package com.ali.user.mobile.log;

/**
 * Sign-in log under its other name: each call goes to {@link SmartAssistantUserLog}.
 */
public final class AliUserLog {

    /**
     * Private constructor, since only the static methods are meant to be used.
     */
    private AliUserLog() {
    }

    public static void d(String tag, String msg) {
        SmartAssistantUserLog.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        SmartAssistantUserLog.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        SmartAssistantUserLog.w(tag, msg);
    }

    public static void w(String tag, Throwable tr) {
        SmartAssistantUserLog.w(tag, tr);
    }

    public static void e(String tag, String msg) {
        SmartAssistantUserLog.e(tag, msg);
    }

    /**
     * With only a throwable, the message text is chosen by SmartAssistantUserLog, which passes an
     * empty string.
     */
    public static void e(String tag, Throwable tr) {
        SmartAssistantUserLog.e(tag, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        SmartAssistantUserLog.e(tag, msg, tr);
    }
}
