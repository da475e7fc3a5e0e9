/*
 * Stand-in for the monitor SDK's systrace helper: forwards to android.os.Trace.
 */
package com.alipay.mobile.monitor.util;

import android.os.Trace;

public class TraceUtil {
    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }

    public static void asyncTraceBegin(String name, int cookie) {
        Trace.beginAsyncSection(name, cookie);
    }
}
