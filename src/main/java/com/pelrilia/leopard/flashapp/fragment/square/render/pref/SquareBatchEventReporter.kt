/*
 * Collects JSON samples into a batch and reports the whole batch as one monitoring count once it
 * reaches a configured size or age. enqueue appends a sample, folds its level into the batch level
 * and checks both limits. flush takes a snapshot, resets the queue, window start and level, then
 * sends scene, reason, size and the serialized items. Limits are read from ConfigService on every
 * enqueue, defaulting to 10 items and 60 seconds.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.pref

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.sampling.ReporterIntOperator
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SquareBatchEventReporter(
    private val eventId: String,
    private val scene: String,
    loggerTag: String
) {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag(loggerTag)

    // 事件队列：
    // - 使用 CopyOnWriteArrayList 保证读写线程安全
    // - flush 时统一构造 JSONArray
    private val pendingItems = CopyOnWriteArrayList<JSONObject>()
    // 当前批次窗口起点（队列为空时写入首个事件的时间）
    @Volatile
    private var lastBatchTimeMs = 0L
    // 当前批次内最大风险等级
    private val maxLevel = AtomicInteger(1)

    /**
     * Synchronized like flush, so the threshold check and the flush it triggers run as one step on
     * the same queue.
     */
    @Synchronized
    fun enqueue(item: JSONObject, level: Int, reason: String) {
        if (pendingItems.isEmpty()) {
            lastBatchTimeMs = System.currentTimeMillis()
            maxLevel.set(1)
        }
        pendingItems.add(item)
        // Folds this sample's level into maxLevel through ReporterIntOperator; the value stays
        // there until a flush or a new window resets it to 1.
        maxLevel.updateAndGet(ReporterIntOperator(level))
        val sizeReached = pendingItems.size >= getBatchCount()
        // Age is checked only here, so with the 60-second default a lone sample added at t=0 is
        // sent when another arrives at t>=60s, or when flush is called directly.
        val timeReached = System.currentTimeMillis() - lastBatchTimeMs >= getBatchIntervalMs()
        if (sizeReached || timeReached) {
            flush(reason)
        }
    }

    @Synchronized
    fun flush(reason: String) {
        if (pendingItems.isEmpty()) return
        // Copies the queue before clearing it, so the report below works on a fixed snapshot.
        val items = ArrayList(pendingItems)
        val level = maxLevel.get()
        pendingItems.clear()
        lastBatchTimeMs = 0L
        maxLevel.set(1)

        // Errors are only logged; the items were already cleared, so a failed batch is not sent
        // again.
        try {
            val params = HashMap<String, String>()
            // 业务维度
            params["scene"] = scene
            params["flush_reason"] = reason
            // 批量上报：batch_size 表示窗口内样本数量
            params["batch_size"] = items.size.toString()
            // 列表序列化：items 保存窗口内全部样本详情
            val itemsArray = JSONArray()
            for (item in items) {
                itemsArray.add(item)
            }
            params["items"] = itemsArray.toJSONString()
            PerfMonitorManager.commonCount(
                eventId,
                1,
                params
            )
            logger.info("flush reason=$reason, batchSize=${items.size}")
        } catch (e: Throwable) {
            logger.error("flush failed, reason=$reason, batchSize=${items.size}", e)
        }
    }

    private fun getConfigService(): ConfigService {
        return ServiceLoader.findGlobalService(ConfigService::class)
    }

    private fun getBatchCount(): Int {
        val configService = getConfigService()
        return configService.getConfigInt("leopard_square_monitor_batch_count", 10)
    }

    private fun getBatchIntervalMs(): Long {
        val seconds = getConfigService()
            .getConfigInt("leopard_square_monitor_batch_interval_seconds", 60)
        // Multiplies as Long, so the default 60 becomes 60000 ms without Int overflow.
        return seconds * 1000L
    }

    companion object {
        @JvmStatic
        fun pickMax(current: Int, candidate: Int): Int = kotlin.math.max(current, candidate)
    }
}
