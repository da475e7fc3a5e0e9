/*
 * Sends a feedback record without doing the RPC on the caller's thread. sendFeedBack looks up the
 * framework's TaskScheduleService, takes its URGENT executor and submits a FeedBackUtils$1 task
 * that builds and sends the request. Nothing is returned, and RPC failures stay inside the task,
 * where they are only logged.
 */
package com.alipay.mobile.alipassapp.alkb.flex.utils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.widget.FeedBackData;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class FeedBackUtils {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final String TAG = "FeedBackUtils";

	public FeedBackUtils() {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if (patchRedirect$ != null) {
			ConstructorCode code = PatchProxy.proxy(patchRedirect$, "0");
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
	}

	public static void sendFeedBack(FeedBackData data, String contentDetail, String bizName,
			String bizCode, String businessId, String businessType) {
		ChangeQuickRedirect patchRedirect$ = changeQuickRedirect;
		if ((patchRedirect$ == null) || !PatchProxy.proxy(
				new Object[]{data, contentDetail, bizName, bizCode, businessId, businessType,
						FeedBackData.class, String.class, String.class, String.class, String.class, String.class,
						void.class},
				null, patchRedirect$, "1").isSupported) {
			// This lookup and the executor acquisition sit outside any try, so exceptions here
			// reach the caller, unlike errors inside the task.
			TaskScheduleService scheduleService = (TaskScheduleService) LauncherApplicationAgent.getInstance()
					.getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
			ThreadPoolExecutor executor = scheduleService
					.acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
			FeedBackUtils$1 feedBackTask = new FeedBackUtils$1(data, contentDetail, bizName, businessId,
					businessType, bizCode);
			// The task is reported to DexAOPEntry as created before it is handed, together with
			// the executor, to executorExecuteProxy.
			DexAOPEntry.java_lang_Runnable_newInstance_Created(feedBackTask);
			DexAOPEntry.executorExecuteProxy(executor, feedBackTask);
		}
	}
}
