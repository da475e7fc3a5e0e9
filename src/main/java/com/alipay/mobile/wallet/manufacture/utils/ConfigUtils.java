package com.alipay.mobile.wallet.manufacture.utils;

import com.alipay.mobile.base.config.SimpleConfigGetter;

public class ConfigUtils {
    /** The config value of key, defaultValue when unset. */
    public static String getConfigStr(String key, String defaultValue) {
        String value = SimpleConfigGetter.INSTANCE.getConfig(key);
        return value == null ? defaultValue : value;
    }
}
