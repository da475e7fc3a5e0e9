package com.alipay.mobile.alipassapp.biz.resolver;

import com.alipay.mobile.base.config.SimpleConfigGetter;

/** The card pack's config reads: the value of key from the config service, null when unset. */
public class ConfigResolver {

    public static String getConfig(String key) {
        return SimpleConfigGetter.INSTANCE.getConfig(key);
    }
}
