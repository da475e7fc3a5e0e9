package com.alipay.mobile.common.logging.api.monitor;

import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * Monitor log: business reports, footprints and performance points, each written to logcat as
 * one readable line; nothing is uploaded.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "framework", Product = "数据埋点")
public class MonitorLogger {

    private static final String TAG = "MonitorLogger";

    /** Business report: biz name, sub name, failure code and extra params (may be null). */
    public void mtBizReport(String bizName, String subName, String failCode, Map<String, String> extParams) {
        Log.i(TAG, "mtBizReport: bizName=" + bizName + ", subName=" + subName + ", failCode=" + failCode
                + ", ext=" + extParams);
    }

    /** Footprint of a step; every argument may be null. */
    public void footprint(String bizType, String subType, String param1, String param2, String param3,
                          Map<String, String> extParams) {
        Log.i(TAG, "footprint: bizType=" + bizType + ", subType=" + subType + ", param1=" + param1
                + ", param2=" + param2 + ", param3=" + param3 + ", ext=" + extParams);
    }

    public void performance(PerformanceID performanceID, Performance performance) {
        Log.i(TAG, "performance: id=" + performanceID + ", " + performance);
    }
}
