/*
 * Counts composition events per method over fixed time windows and reports each window's total
 * along with its five busiest methods. recordComposition only offers an event to a bounded
 * channel. One consumer coroutine on a serial scope drains the channel, stamps each event with the
 * time and app id, and updates the counters while holding a mutex. A window is reported and
 * cleared only when a later event arrives after it has expired. The object's init reads the window
 * length from config, then starts the consumer.
 */
package com.alipay.multiplatform.kmp.framework.monitor

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.track.ComposeMetricManager
import com.alipay.multiplatform.kmp.framework.track.PageMonitor
import com.alipay.multiplatform.kmp.service.threadpool.AntScope
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import androidx.compose.ui.timing.SharedProvider
import androidx.compose.ui.timing.TimeSource2

@MpaasClassInfo(
    ExportJarName = "unknown",
    Level = "base-component",
    BundleName = "multiplatform-common-kmp_framework_compose",
    Product = "CMP 框架"
)
object TraceReport {
    /**
     * Window length in seconds. Defaults to 10 and is replaced by config.periodTime when a config
     * exists.
     */
    private var mPeriodTime = 10L
    private var mAlertCount = 2 * 60 * 1000L
    /**
     * Number of events counted in the current window. resetCounter sets it back to zero.
     */
    var currentCount: Int = 0
        private set
    private var startTime: TimeSource2 = SharedProvider.INSTANCE.getDefaultContext()
    private var methodCounts: MutableMap<MethodInfo, Long> = mutableMapOf()
    private val lock = Mutex()
    private const val TAG = "KMP_TraceReport"
    private var currentAppId: String = ""

    /**
     * Holds up to 1024 pending events. When it is full, trySend fails and its result is ignored,
     * so the event is dropped.
     */
    private val eventChannel = Channel<MethodInfo>(1024)
    init {
        val config = ComposeMetricManager.instance.composableConfig
        if ( config != null) {
            mPeriodTime =  config.periodTime
        }
        startConsumer()
    }
    // 获取前N个调用频率最高的 MethodInfo
    fun getTopMethodInfo(methodCounts: Map<MethodInfo, Long>, topN: Int): List<Pair<MethodInfo, Long>> {
        // A map with fewer than topN entries yields all of its entries. The sort is stable, so
        // tied counts keep the map's iteration order.
        return methodCounts.entries
            .sortedByDescending { it.value } // 按调用次数降序排序
            .take(topN) // 取前N个
            .map { it.key to it.value } // 转换为 (MethodInfo, 调用次数) 的形式
    }

    // 记录方法调用
    fun recordComposition(methodInfo: MethodInfo) {
        // Never blocks the caller. All counting happens later on the consumer coroutine.
        eventChannel.trySend(methodInfo)
    }

    fun recordCompositionInternal(now : TimeSource2, methodInfo: MethodInfo, appId:String) {
        try {
            // 计算当前时间与开始时间的差值（毫秒）
            val elapsedMillis = (now.toMillis()) - (startTime.toMillis())

            // 检查是否超过统计周期（mPeriodTime 秒）
            if (elapsedMillis > mPeriodTime * 1000) {
                val topMethods = getTopMethodInfo(methodCounts, 5)
                val dimensionInfo = mutableMapOf<String, Any?>()
                dimensionInfo["app_id"] = appId

                topMethods.forEachIndexed { index, pair ->
                    dimensionInfo["csTop${index}N"] = pair.first.funcName
                    dimensionInfo["csTop${index}V"] = pair.second
                }
                dimensionInfo["elapsedMillis"] = elapsedMillis
                PageMonitor.reportAverage("1557", currentCount.toFloat(), dimensionInfo)
                Logger.i(TAG, "report success, currentCount: $currentCount, dimensionInfo: $dimensionInfo")
                // 重置数据
                resetCounter(now)
            }
            // 更新调用频率统计
            if (methodCounts[methodInfo] == null) {
                methodCounts[methodInfo] = 1L
            } else {
                methodCounts[methodInfo] = methodCounts[methodInfo]!! + 1
            }

            // 累加本周期的调用次数
            currentCount++
        } catch (e: Exception) {
            Logger.e(TAG, "report error: $e")
        }
    }

    // 重置计数器和时间戳
    fun resetCounter(newStartTime: TimeSource2) {
        startTime = newStartTime
        currentCount = 0
        methodCounts.clear()
    }

    fun getCurrentAppId(): String {
        return currentAppId
    }

    fun setCurrentAppId(appId: String) {
        this.currentAppId= appId
    }

    // 启动消费者循环的方法
    fun startConsumer() {
        AntScope.Serial().launch {
            while (isActive) {
                try {
                    val methodInfo = eventChannel.receive() ?: run {
                        Logger.e(TAG, "Received wrong type, stopping consumer")
                        return@launch
                    }
                    // Time and app id are read when the event is dequeued, so queuing delay shifts
                    // them.
                    val now = SharedProvider.INSTANCE.getDefaultContext()
                    val appId = getCurrentAppId()
                    // 获取锁并调用 recordCompositionInternal
                    lock.lock(null)
                    try {
                        recordCompositionInternal(now, methodInfo, appId)
                    } finally {
                        // The unlock sits in finally, so the mutex is released even if recording
                        // throws.
                        lock.unlock(null)
                    }
                } catch (ex: ClassCastException) {
                    Logger.e(TAG, "ClassCastException in channel receive, stopping consumer: $ex")
                    return@launch
                } catch (ex: Exception) {
                    Logger.e(TAG, "Error in channel receive: $ex")
                }
            }
        }
    }
}
