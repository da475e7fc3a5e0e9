/*
 * Gives business code one entry point for reporting an event. It logs the call, then reaches the
 * antdlog_utils AntdlogEvent.UploadEvent by reflection with the same three arguments.
 */
package com.alipay.multiplatform.common.antdlog.biz;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.common.antdlog.AntDlog;

/**
 * provide for business use
 */
@MpaasClassInfo(BundleName = "multiplatform-common-antdlog", ExportJarName = "api", Level = "lib", Product = "日志")
public class AntdlogEvent {
    /**
     * Upload business event
     */
    public static void UploadEvent(String event, String performance_type, String result_reason) {
        try {
            AntDlog.info("dlog_internal", "Antdlog UploadEvent id = " + event + ", event = " + performance_type);
            java.lang.reflect.Method method = com.alipay.multiplatform.common.antdlog_utils.AntdlogEvent.class
                    .getMethod("UploadEvent", String.class, String.class, String.class);
            // The target method is static, so the receiver is null. A lookup failure, or any
            // exception thrown by the target (wrapped as InvocationTargetException), is caught
            // below and only logged.
            method.invoke(null, event, performance_type, result_reason);
        } catch (Exception e) {
            AntDlog.error("dlog_internal", "Antdlog UploadEvent error = " + e);
        }
    }
}
