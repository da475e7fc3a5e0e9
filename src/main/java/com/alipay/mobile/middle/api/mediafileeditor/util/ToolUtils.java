package com.alipay.mobile.middle.api.mediafileeditor.util;

import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.middle.fbutils.BundleLogger;

/** Helpers of the media-creator bundle: service look-up, and the body of its error-reporting tasks. */
public final class ToolUtils {
    private static final BundleLogger logger = BundleLogger.getLogger("ToolUtils");

    private ToolUtils() {
    }

    public static <T> T getService(Class<T> type) {
        return MicroServiceUtil.getMicroService(type);
    }

    /** Body of a task run with error report: an exception the task throws is logged, not thrown on. */
    public static void _lambda$executeTaskWithErrorReport$0(Runnable task) {
        try {
            task.run();
        } catch (Throwable t) {
            logger.e("executeTaskWithErrorReport: " + t);
        }
    }
}
