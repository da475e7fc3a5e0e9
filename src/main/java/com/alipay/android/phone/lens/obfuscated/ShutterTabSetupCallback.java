/*
 * Completes shutter tab setup. It logs the result with the time elapsed since startTimeMillis,
 * stores the success flag on the view, then runs and clears the pending attach runnable and after
 * it the pending play runnable.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesShutterTabMarsView;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.mars.ext.tanGuide.MNTanGuideExt;

/**
 * Shutter 资源初始化时的回调
 *
 */
public final class ShutterTabSetupCallback implements MNTanGuideExt.MNEdgeShineExtSetupCompletion {

    public EmeraldEyesShutterTabMarsView shutterTabView;

    /**
     * Taken from System.currentTimeMillis. For example, starting at 1000 and finishing at 1250
     * logs setupDuration=250.
     */
    public long startTimeMillis;

    public ShutterTabSetupCallback(EmeraldEyesShutterTabMarsView shutterTabView, long startTimeMillis) {
        this.shutterTabView = shutterTabView;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public final void onResult(boolean success, String errMsg) {
        LogCatLog.d("EmeraldEyesShutterTabMarsView", "initPlayer, onResult, success=" + success + ", errMsg=" + errMsg
                + ", mPendingPlayerRunnable != null is " + (shutterTabView.mPendingPlay != null) + ", setupDuration=" + (System.currentTimeMillis() - startTimeMillis));
        shutterTabView.mSetupSuccess = success;
        // Attach runs before play. Each runnable is nulled after running, and both run whether or
        // not setup succeeded.
        if (shutterTabView.mPendingAttach != null) {
            shutterTabView.mPendingAttach.run();
            shutterTabView.mPendingAttach = null;
        }
        if (shutterTabView.mPendingPlay != null) {
            shutterTabView.mPendingPlay.run();
            shutterTabView.mPendingPlay = null;
        }
    }

}
