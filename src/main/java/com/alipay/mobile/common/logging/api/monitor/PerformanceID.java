package com.alipay.mobile.common.logging.api.monitor;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Kinds of performance points passed to {@link MonitorLogger#performance}.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "framework", Product = "数据埋点")
public enum PerformanceID {
    MONITORPOINT_PERFORMANCE
}
