/*
 * Looks up the framework's TaskScheduleService through the launcher's micro-application context on
 * every call and returns its pool for the given schedule type; nothing is cached here.
 */
package com.ali.user.mobile.util;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.concurrent.ThreadPoolExecutor;

/** Thread pools of the sign-in code: the framework's task scheduler pools. */
public final class ConcurrentUtil {
    private ConcurrentUtil() {
    }

    public static ThreadPoolExecutor acquireExecutor(TaskScheduleService.ScheduleType type) {
        TaskScheduleService service = (TaskScheduleService) LauncherApplicationAgent.getInstance()
                .getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        // The service decides which pool each ScheduleType maps to.
        return service.acquireExecutor(type);
    }
}
