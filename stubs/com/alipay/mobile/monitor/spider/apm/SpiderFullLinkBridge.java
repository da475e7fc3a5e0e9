/*
 * Stand-in for the APM full-link bridge of the spider recorder (performance reporting SDK, not rebuilt): stages go to the trace log.
 */
package com.alipay.mobile.monitor.spider.apm;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class SpiderFullLinkBridge {
    public static void start(String bizName) {
        LoggerFactory.getTraceLogger().debug("SpiderFullLink", "start " + bizName);
    }

    public static void startSection(String bizName, String section) {
        LoggerFactory.getTraceLogger().debug("SpiderFullLink", "section " + bizName + "/" + section);
    }

    public static void justEnd(String bizName) {
        LoggerFactory.getTraceLogger().debug("SpiderFullLink", "end " + bizName);
    }

    public static void dumpSpiderweb(String bizName) {
        LoggerFactory.getTraceLogger().debug("SpiderFullLink", "dump " + bizName);
    }
}
