package com.alipay.mobile.framework.service.common;

/** Phase data of the running external scheme launch: the calling app's bundle id and the launch time. */
public class ExtSchemePhaseProcess {
    private static final ExtSchemePhaseProcess INSTANCE = new ExtSchemePhaseProcess();
    private static volatile String sOriginOutBundleId;
    private static volatile long sSchemeLaunchTime;
    private volatile String outBundleId;

    public static ExtSchemePhaseProcess getInstance() {
        return INSTANCE;
    }

    public static void setOriginOutBundleId(String bundleId) {
        sOriginOutBundleId = bundleId;
    }

    /** Time from application attach to the scheme launch (ms). */
    public static void setSchemeLaunchTime(long time) {
        sSchemeLaunchTime = time;
    }

    public void setOutBundleId(String bundleId) {
        outBundleId = bundleId;
    }
}
