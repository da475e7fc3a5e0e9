package com.alipay.mobile.common.logging.util.crash;

/** One crash of the history: its type and the product version it happened under. */
public class CrashInfoDO {
    private final int crashType;
    private final String crashProductVersion;

    public CrashInfoDO(int crashType, String crashProductVersion) {
        this.crashType = crashType;
        this.crashProductVersion = crashProductVersion;
    }

    public int getCrashType() {
        return crashType;
    }

    public String getCrashProductVersion() {
        return crashProductVersion;
    }
}
