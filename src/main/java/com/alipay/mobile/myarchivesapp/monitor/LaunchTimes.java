package com.alipay.mobile.myarchivesapp.monitor;

/** When the archives app last started (set by MyArchivesApp.onStart), for the page's launch timing. */
public final class LaunchTimes {
    public static long startElapsedTime;
    public static long startWallTime;

    private LaunchTimes() {
    }
}
