package com.alipay.mobile.uep.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Helpers of the UEP framework. */
public final class UEPUtils {
    private UEPUtils() {
    }

    /** Reports a framework failure under the given business key. */
    public static void mtBizReport(String key, Throwable th) {
        LoggerFactory.getTraceLogger().warn("UEP", key, th);
    }
}
