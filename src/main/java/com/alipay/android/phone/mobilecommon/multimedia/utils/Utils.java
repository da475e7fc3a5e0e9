package com.alipay.android.phone.mobilecommon.multimedia.utils;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.concurrent.Executor;

/** The multimedia bridges' helpers: framework services and their work off the caller's thread. */
public class Utils {

    /** The service registered under the class's name, or null. */
    public static Object getService(Class<?> clazz) {
        MicroApplicationContext context = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        return context == null ? null : context.findServiceByInterface(clazz.getName());
    }

    /** Runs the task on the IO executor; false when there is none to take it. */
    public static boolean execute(Runnable task) {
        TaskScheduleService service = (TaskScheduleService) getService(TaskScheduleService.class);
        Executor executor = service == null ? null : service.acquireExecutor(TaskScheduleService.ScheduleType.IO);
        if (executor == null) {
            return false;
        }
        executor.execute(task);
        return true;
    }
}
