package com.alipay.mobile.myarchivesapp.config;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;

/** Switches of the archives page from the config service (null when unset or no service). */
public class ArchiveConfig {
    public static String getConfig(String key) {
        ConfigService configService = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName());
        return configService == null ? null : configService.getConfig(key);
    }

    public static String getConfigValue(String key) {
        return getConfig(key);
    }
}
