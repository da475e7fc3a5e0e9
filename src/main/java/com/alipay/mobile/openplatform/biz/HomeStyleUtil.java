package com.alipay.mobile.openplatform.biz;

import com.alipay.mobile.base.config.SwitchConfigUtils;

/** Home page style switches read from the config service. */
public class HomeStyleUtil {
    /** The new style of the home's top four (jin gang) entries; off unless the switch says "true". */
    public static boolean isJinGangNewVersion() {
        return "true".equals(SwitchConfigUtils.getConfigValue("homeJinGangNewVersion"));
    }
}
