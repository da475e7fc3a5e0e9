// Stand-in for the camera scan engine SDK (bqcscanservice): its log front; messages go to the trace log. See README.stubs.md.
package com.alipay.mobile.bqcscanservice;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class MPaasLogger {
    /** A host-side logger the scan SDK writes through. */
    public interface BqcLogger {
        void debug(String tag, String content);

        void info(String tag, String content);

        void error(String tag, String content);
    }

    public static void debug(String tag, String content) {
        LoggerFactory.getTraceLogger().debug(tag, content);
    }
}
