// Stand-in for the streaming TTS SDK's remote config (android-stream-apmtts, not served): every key has its default.
package com.alipay.android.stream.apmtts.common;

public final class ConfigUtils {
    private ConfigUtils() {
    }

    public static int getInt(String key, int defaultValue) {
        return defaultValue;
    }
}
