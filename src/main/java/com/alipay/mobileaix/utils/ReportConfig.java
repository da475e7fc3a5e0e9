package com.alipay.mobileaix.utils;

import java.util.Random;

/** Sampling of mobileaix report events. */
public class ReportConfig {
    private static final Random RANDOM = new Random();

    /** Whether this occurrence of the event is reported: true for ratio percent of the calls. */
    public static boolean getReportEventRatio(String eventName, int ratio) {
        return RANDOM.nextInt(100) < ratio;
    }
}
