/*
 * Loads the home app cache once its delay has ended, then quits the HandlerThread it was given.
 * The loader does not post itself; whoever schedules it decides the delay.
 */
package com.alipay.android.phone.home.component.api;

import android.os.HandlerThread;

import com.alipay.android.phone.home.util.HomeAppCacheUtil;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 延迟加载应用缓存信息任务,完成后退出所在线程。
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class DelayedCacheLoader implements Runnable {

    private static final String TAG = "AddToHomeCPServiceImpl";

    private final HandlerThread thread;

    public DelayedCacheLoader(HandlerThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        try {
            HomeLoggerUtils.debug(TAG, "canAddToHomeWithAppId: delay end");
            HomeAppCacheUtil.loadAppCache();
            // quitSafely lets messages that are already due finish before the looper stops.
            thread.quitSafely();
        } catch (Throwable e) {
            HomeLoggerUtils.error(TAG, e);
        }
    }
}
