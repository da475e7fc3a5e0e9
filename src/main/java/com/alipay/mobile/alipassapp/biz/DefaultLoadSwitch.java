package com.alipay.mobile.alipassapp.biz;

import com.alipay.mobile.base.config.SimpleConfigGetter;

/**
 * Switch that makes the card pack's version loaders send their default params instead of the configured ones:
 * config "ALP_DEFAULT_LOAD_SWITCH" = "true" (AlipassBizConfig's key convention); unset means off.
 */
public class DefaultLoadSwitch {
    public static boolean isEnabled() {
        return "true".equalsIgnoreCase(SimpleConfigGetter.INSTANCE.getConfig("ALP_DEFAULT_LOAD_SWITCH"));
    }

    public static boolean shouldLoadDefault() {
        return isEnabled();
    }
}
