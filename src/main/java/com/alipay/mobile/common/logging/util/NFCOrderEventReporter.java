package com.alipay.mobile.common.logging.util;

import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Records the points an NFC order passes on its way from the tag to the pay page (config nfc_order_event_report). */
public class NFCOrderEventReporter {
    private static final NFCOrderEventReporter INSTANCE = new NFCOrderEventReporter();

    public static NFCOrderEventReporter getInstance() {
        return INSTANCE;
    }

    public boolean shouldReport() {
        return "yes".equals(SimpleConfigGetter.INSTANCE.getConfig("nfc_order_event_report"));
    }

    public void addLinkStartPoint(String scheme, boolean directJump) {
        LoggerFactory.getTraceLogger().info("NFCOrderEventReporter", "start " + scheme + " direct=" + directJump);
    }

    public void addLinkPoint(String linkToken, String point) {
        LoggerFactory.getTraceLogger().info("NFCOrderEventReporter", linkToken + " -> " + point + " at " + System.currentTimeMillis());
    }
}
