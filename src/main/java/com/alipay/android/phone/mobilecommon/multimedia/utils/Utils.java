package com.alipay.android.phone.mobilecommon.multimedia.utils;

import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

/** Multimedia helpers: background work and service look-up. */
public final class Utils {
    private Utils() {
    }

    /** Runs the task on the framework's IO executor. */
    public static void execute(Runnable task) {
        MicroServiceUtil.getServiceByInterface(TaskScheduleService.class)
                .acquireExecutor(TaskScheduleService.ScheduleType.IO).execute(task);
    }

    /** A framework or external service by its interface or abstract class, or null. */
    public static Object getService(Class<?> cls) {
        Object service = MicroServiceUtil.getServiceByInterface(cls);
        return service != null ? service : MicroServiceUtil.getExtServiceByInterface(cls);
    }
}
