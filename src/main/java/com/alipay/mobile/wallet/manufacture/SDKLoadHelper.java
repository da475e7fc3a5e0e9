package com.alipay.mobile.wallet.manufacture;

import com.alipay.mobile.wallet.manufacture.utils.ConfigUtils;

/**
 * Whether a vendor function may be used: on unless config manufacture_function_switch_<vendor>_<module>_<function>
 * (lower case) is "false".
 */
public class SDKLoadHelper {
    public static boolean isFunctionAvailable(String manufacture, String module, String function) {
        String key = ("manufacture_function_switch_" + manufacture + "_" + module + "_" + function).toLowerCase();
        return !"false".equals(ConfigUtils.getConfigStr(key, "true"));
    }
}
