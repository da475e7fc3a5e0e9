/*
 * Interface only: an implementation receives startup and scheme-launch callbacks, reports timings
 * and boolean switches, and runs accelerator tasks on executors that callers pass in.
 */
package com.alipay.mobile.common.logging.util;

import android.net.Uri;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Scheme加速器接口
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "framework", Product = "数据埋点")
public interface ISchemeAccelerator {

    void onAppStartup();

    boolean isSkipRestore();

    /**
     * Takes the launching Uri plus a start time measured by the caller; the meaning of the boolean
     * result is left to the implementation.
     */
    boolean onSchemeStart(Uri uri, long startTime);

    @Deprecated
    String getSchemeConfig(String ua);

    long getColdTime();

    long getSchemeTime();

    void notifyUrgentTaskDone();

    boolean isAcceleratorDone();

    void executeAcceleratorTask(ScheduledThreadPoolExecutor service, Runnable task);

    /**
     * Same as the two-argument overload but with an urgency flag; the executor always comes from
     * the caller.
     */
    void executeAcceleratorTask(ScheduledThreadPoolExecutor schemeExecutor, Runnable action, boolean isUrgent);

    void notifyAcceleratorDone();

    boolean isNetworkOptimized();

    boolean isSingleActivity();

    boolean isBlockLauncherPreload();

    boolean isBlockCommon();

    boolean isBlockPreloadScanSo();

    boolean isPreloadPay();

    boolean isPreloadMyWeb();

    boolean isPushOptimized();

    boolean isBlockPreloadAPView();

    boolean isRiverOptimized();

    boolean isBlockCommonOthers();

    String getConfig();

    /**
     * Deprecated overload of getSchemeTime that looks up a time by task ID.
     */
    @Deprecated
    long getSchemeTime(String taskID);

    @Deprecated
    void resetSchemeTime();

    @Deprecated
    long getStartupTime(String startSource);
}
