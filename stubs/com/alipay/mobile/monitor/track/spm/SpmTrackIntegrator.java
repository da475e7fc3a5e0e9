/*
 * Stand-in for the SPM click-tracking integrator (behaviour log SDK, not rebuilt): keeps the last clicked view's SPM.
 */
package com.alipay.mobile.monitor.track.spm;

public class SpmTrackIntegrator {
    private static final SpmTrackIntegrator INSTANCE = new SpmTrackIntegrator();
    private String lastClickViewSpm;

    public static SpmTrackIntegrator getInstance() {
        return INSTANCE;
    }

    public void setLastClickViewSpm(String spm, Object page) {
        lastClickViewSpm = spm;
    }

    public String getLastClickViewSpm() {
        return lastClickViewSpm;
    }
}
