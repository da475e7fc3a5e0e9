/*
 * Stand-in for the monitor SDK's entry point (the SDK can't be had); see MonitorContext.
 */
package com.alipay.mobile.monitor.api;

public final class MonitorFactory {
    private static final MonitorContext CONTEXT = new MonitorContext();

    private MonitorFactory() {
    }

    public static MonitorContext getMonitorContext() {
        return CONTEXT;
    }
}
