package com.alipay.mobile.quinox.startup;

/** Values recorded during start-up: the home snapshot counters (shown, loaded, load attempts). */
public class StartupParam {
    private static final StartupParam INSTANCE = new StartupParam();
    private int snapShortRecord;
    private int snapShortLoadedRecord;
    private int snapShortLoadRecord;

    public static StartupParam getInstance() {
        return INSTANCE;
    }

    public int getSnapShortRecord() {
        return snapShortRecord;
    }

    public void setSnapShortRecord(int record) {
        snapShortRecord = record;
    }

    public int getSnapShortLoadedRecord() {
        return snapShortLoadedRecord;
    }

    public void setSnapShortLoadedRecord(int record) {
        snapShortLoadedRecord = record;
    }

    public int getSnapShortLoadRecord() {
        return snapShortLoadRecord;
    }

    public void setSnapShortLoadRecord(int record) {
        snapShortLoadRecord = record;
    }
}
