/*
 * Reports revisit-tool failures both to AntAppMonitor and as a warning in the home log. It also
 * times two processes with AntAppMonitor.Cost. The request measure is opened by its first step,
 * which requestStarted guards, and closed by endOldRevisitToolRequest, which resets the flag. The
 * handle measure is opened and closed only by explicit start and end calls. The request methods
 * are synchronized on the class because they share that flag; the handle methods keep no state.
 */
package com.alipay.android.phone.home.util;

import com.alipay.android.phone.mobilesdk.monitorsdk.AntAppMonitor;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.DefaultDimension;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Monitoring of the home revisit tools (corner marks, memos, capsules, lottie icons, scene
 * cards): resource errors, and the cost of the old revisit-tool request and of its handling,
 * step by step.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RevisitToolReportUtil {
    /**
     * The public codes are meant as the errorCode argument of errorLog.
     */
    public static final String CAPSULE_ERROR = "capsule_error";
    public static final String MEMO_ERROR = "memo_error";
    public static final String LOTTIE_RES_ERROR = "lottie_res_error";
    public static final String SCENE_CARD_RES_ERROR = "scene_card_res_error";
    private static final String MEASURE_ERROR = "home_revisit_tool_error";
    private static final String MEASURE_REQUEST = "home_old_revisit_tool_request";
    private static final String MEASURE_HANDLE = "home_old_revisit_tool_handle";
    private static boolean requestStarted;

    /**
     * Each failure goes under the one measure name, with appId and creativeId as dimension extras.
     */
    public static void errorLog(String errorCode, String errorMsg, String appId, String creativeId) {
        DefaultDimension dimension = new DefaultDimension();
        dimension.addExtInfo("appId", appId);
        dimension.addExtInfo("creativeId", creativeId);
        AntAppMonitor.failure(MEASURE_ERROR, errorCode, errorMsg, dimension);
        HomeLoggerUtils.warn("RevisitToolReportUtil", errorCode + " " + errorMsg + " appId: " + appId + " creativeId: " + creativeId);
    }

    /** The request's cost starts with its first step. */
    public static synchronized void stepStartOldRevisitToolRequest(String step) {
        // Only the first step after a start or an end opens the measure; later steps are recorded
        // inside that same run.
        if (!requestStarted) {
            requestStarted = true;
            AntAppMonitor.Cost.start(MEASURE_REQUEST, new DefaultDimension());
        }
        AntAppMonitor.Cost.stepStart(MEASURE_REQUEST, step);
    }

    public static synchronized void stepEndOldRevisitToolRequest(String step) {
        AntAppMonitor.Cost.stepEnd(MEASURE_REQUEST, step);
    }

    public static synchronized void endOldRevisitToolRequest() {
        // The flag is cleared before the end call, so the next step opens a new measure. An end
        // with no step before it still calls Cost.end.
        requestStarted = false;
        AntAppMonitor.Cost.end(MEASURE_REQUEST, new DefaultDimension());
    }

    /**
     * Nothing guards the handle measure: each call goes straight to Cost.start, so the caller must
     * pair it with endOldRevisitToolHandle.
     */
    public static void startOldRevisitToolHandle() {
        AntAppMonitor.Cost.start(MEASURE_HANDLE, new DefaultDimension());
    }

    public static void stepStartOldRevisitToolHandle(String step) {
        AntAppMonitor.Cost.stepStart(MEASURE_HANDLE, step);
    }

    public static void stepEndOldRevisitToolHandle(String step) {
        AntAppMonitor.Cost.stepEnd(MEASURE_HANDLE, step);
    }

    public static void endOldRevisitToolHandle() {
        AntAppMonitor.Cost.end(MEASURE_HANDLE, new DefaultDimension());
    }
}
