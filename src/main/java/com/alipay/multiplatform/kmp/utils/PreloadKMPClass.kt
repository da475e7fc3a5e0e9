package com.alipay.multiplatform.kmp.utils

import android.os.Build
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.config.ConfigService

@MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架",
	BundleName = "multiplatform-common-kmp_framework_compose")
public class PreloadKMPClass {
	companion object {
		private const val KMP_PRELOAD_CLASS_NOT_FOUND_COUNT = 300

		private var preloadErrorCount = 0
		private var hasReportedError = false

		// On Android 14 (API 34) preloading stays off unless the config switch turns it on
		private val preloadLogic: Unit by lazy {
			// Lazy means this runs once, on the first read of preloadLogic; later reads repeat
			// neither the config check nor the scheduling.
			if (if (Build.VERSION.SDK_INT == 34) ConfigService.getConfigBoolean("kmp_compose_preloadcls", false)
				else ConfigService.getConfigBoolean("kmp_compose_preloadcls", true)) {
				// preloadLogicStep is wrapped as a task and handed off, not called directly here.
				val runnableWork = Runnable { preloadLogicStep() }
				tryUseFrameworkExecutorWhenStartup(runnableWork)
			}
		}
	}
}
