/*
 * Creates one instance each of the trace, behavior and monitor loggers, the log context, process
 * info and device property when the class loads, and always returns those same objects. init only
 * passes the context on to the log context, which looks up the running application by itself when
 * init has not been called yet.
 */
package com.alipay.mobile.common.logging.api;

import android.content.Context;

import com.alipay.mobile.common.logging.api.behavor.BehavorLogger;
import com.alipay.mobile.common.logging.api.monitor.MonitorLogger;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Entry to the logging API: the shared loggers, log context, process info and device facts.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "framework", Product = "数据埋点")
public final class LoggerFactory {

    private static final TraceLogger TRACE_LOGGER = new TraceLogger();
    private static final BehavorLogger BEHAVOR_LOGGER = new BehavorLogger();
    private static final MonitorLogger MONITOR_LOGGER = new MonitorLogger();
    private static final LogContext LOG_CONTEXT = new LogContext();
    /**
     * Must stay after LOG_CONTEXT, because static fields are initialized in text order and
     * ProcessInfo keeps the context it is given.
     */
    private static final ProcessInfo PROCESS_INFO = new ProcessInfo(LOG_CONTEXT);
    private static final DeviceProperty DEVICE_PROPERTY = new DeviceProperty();

    private LoggerFactory() {
    }

    /** Hands the application context to logging; for the start's logging setup task. */
    public static void init(Context context) {
        // Stores the context's application context; passing null clears it, and the log context
        // then falls back to its own lookup.
        LOG_CONTEXT.setApplicationContext(context);
    }

    public static TraceLogger getTraceLogger() {
        return TRACE_LOGGER;
    }

    public static BehavorLogger getBehavorLogger() {
        return BEHAVOR_LOGGER;
    }

    public static MonitorLogger getMonitorLogger() {
        return MONITOR_LOGGER;
    }

    public static LogContext getLogContext() {
        return LOG_CONTEXT;
    }

    public static ProcessInfo getProcessInfo() {
        return PROCESS_INFO;
    }

    public static DeviceProperty getDeviceProperty() {
        return DEVICE_PROPERTY;
    }
}
