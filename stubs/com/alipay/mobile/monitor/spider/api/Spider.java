/*
 * Stand-in for the APM "spider" stage recorder (performance reporting SDK, not rebuilt): stages go to the trace log.
 */
package com.alipay.mobile.monitor.spider.api;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class Spider {
    private static final Spider INSTANCE = new Spider();

    public static Spider getInstance() {
        return INSTANCE;
    }

    public void start(String bizName) {
        LoggerFactory.getTraceLogger().debug("Spider", "start " + bizName);
    }

    public void startSection(String bizName, String section, long time) {
        LoggerFactory.getTraceLogger().debug("Spider", "section " + bizName + "/" + section + " @" + time);
    }
}
