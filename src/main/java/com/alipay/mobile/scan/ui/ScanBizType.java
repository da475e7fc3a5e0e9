package com.alipay.mobile.scan.ui;

/**
 * The scan page's business tabs, each known by its biz-type string.
 */
public enum ScanBizType {
    SCAN_MA("MA"),
    SCAN_AR("AR"),
    SCAN_THINGS("THINGS"),
    SCAN_EMERALD_EYES("EMERALD_EYES");

    private final String bizType;

    ScanBizType(String bizType) {
        this.bizType = bizType;
    }

    public String toBizType() {
        return bizType;
    }

    /** Drops biz types met at run time that are not listed here; this build lists every type it meets. */
    public static void clearUnknownTypes() {
    }
}
