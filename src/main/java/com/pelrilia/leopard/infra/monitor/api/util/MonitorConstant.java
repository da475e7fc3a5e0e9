/*
 * Shared string constants: two log-tag prefixes, both "LP_", two flag keys, and the string forms
 * of true and false.
 */
package com.pelrilia.leopard.infra.monitor.api.util;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class MonitorConstant {
    /**
     * LeopardMonitorInnerServiceImpl prepends this to its class name, giving the tag
     * "LP_LeopardMonitorInnerServiceImpl".
     */
    public static final String TAG_PREFIX = "LP_";
    public static final String TAG_PERF_PREFIX = "LP_";
    public static final String KEY_HAD_WENT_FG = "HAD_WENT_FG";
    public static final String KEY_HAD_WENT_BG = "HAD_WENT_BG";
    public static final String VAL_TRUE = "true";
    public static final String VAL_FALSE = "false";
}
