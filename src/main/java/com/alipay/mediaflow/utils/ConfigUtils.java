/*
 * Reads media-flow settings by key from SimpleConfigGetter.INSTANCE and parses them as boolean,
 * int or float. Each getter falls back to the caller's default instead of failing.
 */
package com.alipay.mediaflow.utils;

import android.text.TextUtils;

import com.alipay.mobile.base.config.SimpleConfigGetter;

/** Media-flow switches from the config service; the default when unset or unreadable. */
public final class ConfigUtils {
    private ConfigUtils() {
    }

    public static boolean getBooleanValue(String key, boolean def) {
        String v = SimpleConfigGetter.INSTANCE.getConfig(key);
        // An empty or null value gives def; any other value is true only if it equals "true"
        // ignoring case after trimming, so "1" or "yes" give false even when def is true.
        return TextUtils.isEmpty(v) ? def : "true".equalsIgnoreCase(v.trim());
    }

    public static int getIntValue(String key, int def) {
        try {
            // A null value throws NullPointerException on trim and bad text throws
            // NumberFormatException; both are RuntimeExceptions, so either case returns def. For
            // example, " 42 " gives 42 and "4.2" gives def.
            return Integer.parseInt(SimpleConfigGetter.INSTANCE.getConfig(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public static float getConfigFloat(String key, float def) {
        try {
            return Float.parseFloat(SimpleConfigGetter.INSTANCE.getConfig(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }
}
