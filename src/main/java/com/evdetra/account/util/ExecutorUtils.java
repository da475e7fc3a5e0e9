/*
 * Helpers to tell whether the caller is on the main thread and to keep a task off it.
 */
package com.evdetra.account.util;

import android.os.Looper;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.middleware.api.util.ThreadUtil;

/**
 * 线程执行工具类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class ExecutorUtils {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 只保证不在主线程运行,不能保证子线程不阻塞
     */
    public static void runNotOnMain(Runnable runnable) {
        // Off the main thread the task runs inline, so the caller waits for it to finish.
        if (isMainThread()) {
            ThreadUtil.runByThreadPoolExecutor(runnable);
        } else {
            runnable.run();
        }
    }
}
