package com.alipay.mobile.base.config;

/**
 * Reads a switch value. Switches are kept in the same {@link ConfigService} store as the other
 * config values; null while the service is not there or the key is not set.
 */
public class SwitchConfigUtils {

    public static String getConfigValue(String key) {
        return SimpleConfigGetter.INSTANCE.getConfig(key);
    }
}
