/*
 * Holds process-wide start-up values in one shared instance with plain getters and setters, none
 * of them synchronized or volatile. The attach time is fixed when the class is initialized; the
 * other fields stay 0, false or null until their setters run.
 */
package com.alipay.mobile.quinox.startup;

import android.os.Process;

/**
 * Values recorded during start-up: the home snapshot counters (shown, loaded, load attempts), when the
 * process started (elapsed realtime), the activity layout choice and the page that launched the app.
 */
public class StartupParam {
    private static final StartupParam INSTANCE = new StartupParam();
    /**
     * The three snapshot counters are overwritten, not added to, by their setters, so any counting
     * is left to the callers.
     */
    private int snapShortRecord;
    private int snapShortLoadedRecord;
    private int snapShortLoadRecord;
    /**
     * Comes from Process.getStartElapsedRealtime, so it is the process start on the
     * elapsedRealtime clock, not the moment the application was attached.
     */
    private final long applicationAttachTime = Process.getStartElapsedRealtime();
    private boolean useNewActivityLayout;
    private String launchSourceClass;
    private String launchSourceUri;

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

    public long getApplicationAttachTime() {
        return applicationAttachTime;
    }

    public void setIsUseNewActivityLayout(boolean use) {
        useNewActivityLayout = use;
    }

    public String getLaunchSourceClass() {
        return launchSourceClass;
    }

    public void setLaunchSourceClass(String className) {
        launchSourceClass = className;
    }

    public String getLaunchSourceUri() {
        return launchSourceUri;
    }

    public void setLaunchSourceUri(String uri) {
        launchSourceUri = uri;
    }
}
