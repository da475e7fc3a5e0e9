/*
 * Maps a thread-type name to a pooled executor from the framework's TaskScheduleService. The
 * service is fetched from the micro-application context on each call. Each of the seven listed
 * names picks the schedule type of the same name, and any other name gets the URGENT executor.
 */
package com.alipay.android.app.birdnest.util;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 线程池调用类
 */
@MpaasClassInfo(BundleName="android-phone-wallet-birdnest", Level="product", ExportJarName="unknown", Product=":android-phone-wallet-birdnest")
public class ThreadPoolHelper {
	/**
	 * @param type		 ThreadType	 
	 *  URGENT,
		NORMAL,
        IO,
        RPC,
        SYNC,
	 *  MMS_HTTP,
		MMS_DJANGO
	 * @return the executor for the type, the URGENT one for any other value
	 */
	public static ThreadPoolExecutor getExecutor(final String type) {
		// The service is looked up again on every call rather than cached, so this depends on the
		// micro-application context being ready.
		TaskScheduleService taskScheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
		// Matching is exact and case-sensitive, so "io" does not match IO and falls to the URGENT
		// branch; a null type throws NullPointerException here.
		if (type.equals("URGENT")) {
			return taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
		} else if (type.equals("NORMAL")) {
			return taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
		} else if (type.equals("IO")) {
			return taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.IO);
		} else if (type.equals("RPC")) {
			return taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.RPC);
		} else if (type.equals("SYNC")) {
			return taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.SYNC);
		} else if (type.equals("MMS_HTTP")) {
			return taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.MMS_HTTP);
		} else if (type.equals("MMS_DJANGO")) {
			return taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.MMS_DJANGO);
		} else {
			return taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
		}
	}
}
