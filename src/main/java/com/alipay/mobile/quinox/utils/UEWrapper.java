package com.alipay.mobile.quinox.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** User-experience marks of the start-up: a scheme launch ended (how, given as the reason). */
public class UEWrapper {

    public static void onSchemeDone(String reason) {
        LoggerFactory.getTraceLogger().info("UEWrapper", "onSchemeDone: " + reason);
    }
}
