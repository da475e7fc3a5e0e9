package com.alipay.android.phone.home.util;

import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

/**
 * The home's short cuts to the framework's thread pools (by schedule type, or in order per key;
 * on the calling thread when the service is missing) and to its boolean preferences.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class Monitor {

    /** The home page parts whose snapshot preview is reported, in this order. */
    public enum SnapshotEnum { BLOCK_TITLEBAR, BLOCK_KINGKONG, BLOCK_GRID }

    private static TaskScheduleService service() {
        return AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(TaskScheduleService.class.getName());
    }

    public static void executeTask(TaskScheduleService.ScheduleType type, Runnable task) {
        TaskScheduleService service = service();
        if (service == null) {
            task.run();
        } else {
            service.execute(type, task);
        }
    }

    public static void schedule(TaskScheduleService.ScheduleType type, Runnable task) {
        executeTask(type, task);
    }

    /** Tasks with the same key run one after another, in the order given. */
    public static void runWithOrderKey(String key, Runnable task) {
        TaskScheduleService service = service();
        if (service == null) {
            task.run();
        } else {
            service.acquireOrderedExecutor().submit(key, task);
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return HomeLogReplayHelper.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        HomeLogReplayHelper.saveBoolean(key, value);
    }
}
