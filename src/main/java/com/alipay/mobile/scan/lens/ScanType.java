package com.alipay.mobile.scan.lens;

/** Recognition types of the scan page, and the engine type string each one registers the scan engine with. */
public enum ScanType {
    SCAN_MA, SCAN_AR, THINGS;

    private static final String[] BQC_TYPES = {null, "MA", "AR", "THINGS"};

    public String toBqcScanType() {
        return BQC_TYPES[ScanType$1.$SwitchMap$com$alipay$mobile$scan$lens$ScanType[ordinal()]];
    }

    /** The type registered under the engine type string, or null. */
    public static ScanType getType(String bqcScanType) {
        for (ScanType type : values()) {
            if (type.toBqcScanType().equals(bqcScanType)) {
                return type;
            }
        }
        return null;
    }
}
