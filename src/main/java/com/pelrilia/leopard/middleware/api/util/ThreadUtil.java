/*
 * Dispatches Runnables either to the main thread or to executors obtained from the framework
 * TaskScheduleService, and reports success as a boolean instead of throwing. runOnUiThread chooses
 * between running inline, going through the Activity, or posting to a main-looper Handler.
 * runByThreadPoolExecutor fetches an executor by schedule type and submits the task through
 * DexAOPEntry. The NORMAL executor is cached in a static field after its first successful lookup,
 * while every other type is looked up again on each call.
 */
package com.pelrilia.leopard.middleware.api.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", Level = "product", Product = "默认业务")
public class ThreadUtil {
    private static final String TAG = "LP_ThreadUtil";

    /**
     * Set lazily by acquireThreadPoolExecutor for NORMAL. It stays null until the service lookup
     * succeeds, so a failed lookup is retried on the next call.
     */
    private static ThreadPoolExecutor normalExecutor;

    /**
     * 运行在ui线程上的动作
     *
     * @param runnable runnable
     * @return true 已在本线程执行或已投递到ui线程，false 表示runnable为空或执行异常
     */
    public static boolean runOnUiThread(Activity activity, Runnable runnable) {
        if (null == runnable) {
            MwLogUtil.w(TAG, "runOnUiThread: runnable is null and method return");
            return false;
        }

        boolean result = false;
        try {
            // Comparing thread ids detects the main thread, where the runnable runs synchronously.
            // An exception it throws there is caught below and reported as false, whereas posted
            // runnables fail later, outside this try.
            if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
                runnable.run();
            } else if (null != activity) {
                activity.runOnUiThread(runnable);
            } else {
                // Fallback when off the main thread with no Activity: a new Handler bound to the
                // main Looper queues the runnable.
                Handler handler = new Handler(Looper.getMainLooper());
                DexAOPEntry.hanlerPostProxy(handler, runnable);
            }
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public static boolean runByThreadPoolExecutor(Runnable runnable) {
        // Defaults to URGENT_DISPLAY scheduling.
        return runByThreadPoolExecutor(runnable, TaskScheduleService.ScheduleType.URGENT_DISPLAY);
    }

    public static boolean runByThreadPoolExecutor(Runnable runnable,
                                                  TaskScheduleService.ScheduleType type) {
        if (null == runnable) {
            MwLogUtil.w(TAG, "runByThreadPoolExecutor: runnable is null and method return");
            return false;
        }
        ThreadPoolExecutor executor = acquireThreadPoolExecutor(type);
        if (null == executor) {
            MwLogUtil.w(TAG, "runByThreadPoolExecutor: executor is null and method return");
            return false;
        }

        try {
            MwLogUtil.w(TAG, "runByThreadPoolExecutor: execute");
            // Returns true once submission succeeds. A rejection or any other Throwable from the
            // executor is logged and gives false.
            DexAOPEntry.executorExecuteProxy(executor, runnable);
            return true;
        } catch (Throwable t) {
            MwLogUtil.e(TAG, "runByThreadPoolExecutor: ", t);
        }
        return false;
    }

    public static ThreadPoolExecutor acquireNormalThreadPoolExecutor() {
        return acquireThreadPoolExecutor(TaskScheduleService.ScheduleType.NORMAL);
    }

    public static ThreadPoolExecutor acquireThreadPoolExecutor(TaskScheduleService.ScheduleType type) {

        if (type == TaskScheduleService.ScheduleType.NORMAL) {
            if (normalExecutor == null) {
                TaskScheduleService taskScheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
                if (taskScheduleService != null) {
                    normalExecutor = taskScheduleService.acquireExecutor(type);
                }
            }
            return normalExecutor;
        }
        TaskScheduleService taskScheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        if (taskScheduleService != null) {
            return taskScheduleService.acquireExecutor(type);
        }
        return null;
    }
}
