package com.alipay.mobile.alipassapp.biz.global;

import com.alipay.mobile.base.config.SimpleConfigGetter;

/** The card pack's page layout mode: "splittab" splits card lists by tab (config ALP_SPLIT_TAB_MODE). */
public class AlipassGlobalConfig {
    private static final AlipassGlobalConfig INSTANCE = new AlipassGlobalConfig();

    public static AlipassGlobalConfig getInstance() {
        return INSTANCE;
    }

    public String getSplitTabMode() {
        return SimpleConfigGetter.INSTANCE.getConfig("ALP_SPLIT_TAB_MODE");
    }
}
