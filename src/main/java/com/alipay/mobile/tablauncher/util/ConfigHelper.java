package com.alipay.mobile.tablauncher.util;

import android.text.TextUtils;

import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.base.config.SwitchConfigUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The launcher's config reads. The last argument names the source: true reads the config service
 * (SimpleConfigGetter), false the switch values (SwitchConfigUtils). An unset or empty value gives
 * the default.
 */
public class ConfigHelper {
    private static final String TAG = "TL_ConfigHelper";
    /** Values read through getAppLifeCycleConfig: the first read stays for the life of the process. */
    private static final Map<String, Object> sLifeCycleConfigs = new ConcurrentHashMap<>();

    public static String getConfig(String key, String defaultValue, boolean xConfig) {
        String value = null;
        try {
            value = xConfig ? SimpleConfigGetter.INSTANCE.getConfig(key) : SwitchConfigUtils.getConfigValue(key);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().warn(TAG, "getConfig " + key, t);
        }
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public static String getString(String key, String defaultValue, boolean xConfig) {
        return getConfig(key, defaultValue, xConfig);
    }

    public static boolean getBoolean(String key, boolean defaultValue, boolean xConfig) {
        String value = getConfig(key, null, xConfig);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public static int getInt(String key, int defaultValue, boolean xConfig) {
        String value = getConfig(key, null, xConfig);
        if (value != null) {
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                LoggerFactory.getTraceLogger().warn(TAG, "getInt " + key + "=" + value);
            }
        }
        return defaultValue;
    }

    public static JSONObject getJsonObject(String key, JSONObject defaultValue, boolean xConfig) {
        String value = getConfig(key, null, xConfig);
        if (value != null) {
            try {
                return new JSONObject(value);
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().warn(TAG, "getJsonObject " + key, e);
            }
        }
        return defaultValue;
    }

    /**
     * The value of key read once per process from the config service; a Boolean default gives a
     * Boolean, any other default the string value.
     */
    public static Object getAppLifeCycleConfig(String key, Object defaultValue) {
        Object cached = sLifeCycleConfigs.get(key);
        if (cached != null) {
            return cached;
        }
        Object value;
        if (defaultValue instanceof Boolean) {
            value = getBoolean(key, (Boolean) defaultValue, true);
        } else {
            value = getConfig(key, defaultValue == null ? null : String.valueOf(defaultValue), true);
        }
        if (value != null) {
            sLifeCycleConfigs.put(key, value);
        }
        return value;
    }
}
