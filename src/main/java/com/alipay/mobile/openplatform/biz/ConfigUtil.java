package com.alipay.mobile.openplatform.biz;

import com.alipay.mobile.base.config.SwitchConfigUtils;

/** Open platform home switches read from the config service. */
public class ConfigUtil {
    /** The add-to-home guide V2 (its dynamic GGHF0001); on unless the switch says "false". */
    public static boolean homeAddAppGuideV2Enable() {
        return !"false".equals(SwitchConfigUtils.getConfigValue("homeAddAppGuideV2Enable"));
    }
}
