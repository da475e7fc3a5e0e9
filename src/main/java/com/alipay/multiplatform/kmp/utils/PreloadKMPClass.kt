/*
 * Warms up Compose UI classes by loading them ahead of use and reports a monitoring failure once
 * too many loads fail. getPreloadResult checks a config switch and hands a PreloadRunnable to the
 * startup executor. runPreloadLogic and the lazy preloadLogic lead into preloadClass, which loads
 * a slice of a class-name list and returns how many loaded and how long it took. The failure
 * counter and the "already reported" flag live in the companion, so they are shared by every call
 * for the life of the process.
 */
package com.alipay.multiplatform.kmp.utils

import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

import android.os.Build
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_compose.PreloadResultSupplier
import com.alipay.multiplatform.common.kmp_framework_compose.PreloadRunnable
import com.alipay.multiplatform.kmp.service.config.ConfigService
import com.alipay.android.phone.mobilesdk.monitorsdk.AntAppMonitor
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.DefaultDimension

@MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架",
	BundleName = "multiplatform-common-kmp_framework_compose")
public class PreloadKMPClass {
	companion object {
		private const val KMP_PRELOAD_CLASS_NOT_FOUND_COUNT = 300

		/**
		 * Counts failures across all preloadClass calls and is never reset, so failures from
		 * separate runs add up toward the report threshold.
		 */
		private var preloadErrorCount = 0
		/**
		 * Keeps reportPreloadClassError to a single monitor report per process.
		 */
		private var hasReportedError = false

		// On Android 14 (API 34) preloading stays off unless the config switch turns it on
		private val preloadLogic: Unit by lazy(PreloadResultSupplier() as () -> Unit)

		@JvmStatic
		fun getPreloadResult(): Any {
			// The config key is the same on every version; only its default changes, so an
			// explicit config value wins everywhere.
			if (if (Build.VERSION.SDK_INT == 34) ConfigService.getConfigBoolean("kmp_compose_preloadcls", false)
				else ConfigService.getConfigBoolean("kmp_compose_preloadcls", true)) {
				val runnableWork = PreloadRunnable()
				tryUseFrameworkExecutorWhenStartup(runnableWork)
			}
			// Returns Unit whether or not work was scheduled, so callers cannot tell if preloading
			// ran.
			return Unit
		}

		@JvmStatic
		fun runPreloadLogic() {
			preloadLogicStep()
		}

        fun loadComposeUIClass() {
            // Reading the lazy property runs the supplier on the first read; later reads reuse the
            // stored result and load nothing again.
            preloadLogic
        }

        /** Loads the Compose UI classes a KMP page needs first, off the main thread. */
        private fun preloadLogicStep() {
            preloadClass("compose_ui", COMPOSE_UI_CLASSES, true, null)
        }

        private val COMPOSE_UI_CLASSES = listOf(
            "androidx.compose.ui.platform.ComposeView",
            "androidx.compose.ui.platform.AndroidComposeView",
            "androidx.compose.runtime.Recomposer",
        )

        /**
         * 预加载 Class 对象并返回明确的加载结果去符合请求的信息
         *
         * @param logTag 日志标签
         * @param classList 需要预加载的Class列表
         * @param initClz 采用什么方式加载，true是Class.forName, false是clsLoader.loadClass
         * @param clsLoader CMP使用的ClassLoader
         * @param start 起点
         * @param end 终点
         *
         * @return 返回成功加载的进程 pair(clsCnt, totalCost)
         * */
        private fun preloadClass(
            logTag: String,
            classList: List<String>,
            initClz: Boolean,
            clsLoader: ClassLoader?,
            start: Int = 0,
            end: Int = classList.size,
        ): Pair<Int, Long> {
            val startTime = System.currentTimeMillis()
            // 确保end不超过classList的大小
            val actualEnd = if (end > classList.size) classList.size else end
            // Only end is clamped. A start below 0 or above actualEnd makes subList throw outside
            // the try. Example: three names with end = 10 gives actualEnd = 3, so all three load.
            val sublist = classList.subList(start, actualEnd)
            // 记录成功加载的类的数量
            var loadCount = 0
            // 记录加载过程中发生错误的类的数量
            var errorCount = 0
            sublist.forEach { className ->
                try {
                    if (initClz) {
                        // Class.forName also runs static initializers, which is why its errors are
                        // caught as Throwable.
                        Class.forName(className)
                    } else {
                        // With a null loader nothing is loaded, yet loadCount still goes up.
                        clsLoader?.loadClass(className)
                    }
                    // 类加载成功时,累计增加
                    loadCount++
                } catch (e: Throwable) {
                    errorCount++
                    preloadErrorCount++
                    if (preloadErrorCount >= 300) {//当一次错误集合超过 300 后，上报一次错误
                        reportPreloadClassError()
                    }
                }
            }
            // Wall-clock milliseconds for the whole slice, failed loads included.
            val totalCost = System.currentTimeMillis() - startTime

            Logger.d(
                "KMP_PRELOAD",
                "preloadClass $logTag class loadCnt:$loadCount, cost:$totalCost, clzCnt:${actualEnd - start}, errCnt:$errorCount, initClz:$initClz"
            )
            return Pair(loadCount, totalCost)
        }

        private fun reportPreloadClassError() {
            if (!hasReportedError) {
                hasReportedError = true
                // The 300 sent here matches the threshold and not the actual failure count, which
                // the log line below records.
                AntAppMonitor.failure(
                    "2035",
                    300,
                    "class not found",
                    DefaultDimension()
                )
                Logger.d("KMP_PRELOAD", "reportPreloadClassError triggered, error count: ${preloadErrorCount}")
            }
        }
	}
}
