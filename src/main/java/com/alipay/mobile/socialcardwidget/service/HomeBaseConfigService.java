package com.alipay.mobile.socialcardwidget.service;

import com.alipay.mobile.base.config.SwitchConfigUtils;

/** The home's base config values (app center, top four ...), read from the config service. */
public class HomeBaseConfigService {
    private static final HomeBaseConfigService INSTANCE = new HomeBaseConfigService();

    public static HomeBaseConfigService getInstance() {
        return INSTANCE;
    }

    /** The value of the key, null when it is not set. */
    public String getConfigValue(String key) {
        return SwitchConfigUtils.getConfigValue(key);
    }
}
