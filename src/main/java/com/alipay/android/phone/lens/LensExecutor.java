/*
 * Sends Runnables to the framework's URGENT thread pool, obtained from TaskScheduleService.
 * initExecutor caches that pool in the static executor and reads the thread-local switch. execute,
 * execute2 and WrapExecutor depend on that cache and drop tasks with a warning until it is set.
 * executeOnce instead looks the pool up on each call. When useThreadLocal is on, each submission
 * is bracketed by TaskControlManager start and end.
 */
package com.alipay.android.phone.lens;

import android.os.Looper;

import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.TaskControlManager;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class LensExecutor {

    private static final String TAG = "LensExecutor";

    /**
     * Stays null until initExecutor finds TaskScheduleService; execute2 drops every runnable while
     * it is null.
     */
    public static ThreadPoolExecutor executor = null; // 线程池
    /**
     * Only the config value "true" enables it; when on, each submission is wrapped in
     * TaskControlManager start and end.
     */
    public static boolean useThreadLocal;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public static class WrapExecutor implements Executor {

        @Override
        public final void execute(Runnable command) {
            LensExecutor.execute2(command, true);
        }
    }

    /**
     * Does not use the cached executor. If the context or the service is missing, the runnable is
     * silently not run.
     */
    public static void executeOnce(Runnable runnable) {
        MicroApplicationContext microApplicationContext = AlipayApplication.getInstance().getMicroApplicationContext();

        if (microApplicationContext == null) {
            LogCatLog.w(TAG, "executeOnce, context is null");
            return;
        }

        Object service = microApplicationContext.findServiceByInterface(TaskScheduleService.class.getName());

        if (service instanceof TaskScheduleService) {
            ThreadPoolExecutor executor = ((TaskScheduleService) service).acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
            LogCatLog.w(TAG, "executeOnce, executor needUseThreadLocal=" + useThreadLocal);
            if (useThreadLocal) {
                TaskControlManager.getInstance().start();
                DexAOPEntry.executorExecuteProxy(executor, runnable);
                TaskControlManager.getInstance().end();
            } else {
                DexAOPEntry.executorExecuteProxy(executor, runnable);
            }
        }
    }



    public static void execute(Runnable runnable, boolean force) {
        execute2(runnable, force);
    }

    // force为false且不在主线程时直接在当前线程执行
    public static void execute2(Runnable runnable, boolean force) {
        if (executor == null) {
            LogCatLog.w(TAG, "execute, mExecutor is null");
            return;
        }
        // With force false on a background thread, the runnable runs inline before this method
        // returns; on the main thread it is always queued.
        if (!force && Looper.myLooper() != Looper.getMainLooper()) {
            runnable.run();
        } else {
            LogCatLog.w(TAG, "execute, mExecutor needUseThreadLocal=" + useThreadLocal);
            if (useThreadLocal) {
                TaskControlManager.getInstance().start();
                DexAOPEntry.executorExecuteProxy(executor, runnable);
                TaskControlManager.getInstance().end();
            } else {
                DexAOPEntry.executorExecuteProxy(executor, runnable);
            }
        }
    }

    public static void initExecutor() {
        MicroApplicationContext microApplicationContext = AlipayApplication.getInstance().getMicroApplicationContext();

        if (microApplicationContext == null) {
            LogCatLog.w(TAG, "inLensTask, context is null");
            return;
        }

        Object service = microApplicationContext.findServiceByInterface(TaskScheduleService.class.getName());

        if (service instanceof TaskScheduleService) {
            // Stored only when the service is found, so a missing service leaves any earlier pool
            // in place.
            executor = ((TaskScheduleService) service).acquireExecutor(TaskScheduleService.ScheduleType.URGENT);

            WrapExecutor safeExecutor = new WrapExecutor();
        }


        // Read only after a context was found; an early return above leaves the previous value.
        useThreadLocal = "true".equalsIgnoreCase(AlipayUtils.getConfig2("config_emerald_live_use_thread_local"));
    }
}
