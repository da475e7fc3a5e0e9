/*
 * Caches default prompt recommendations per configType and hands them to callers, so that at most
 * one fetch is issued at a time. consume answers from the cache, or it queues the callback and
 * calls preFetch, which sets inFlight and starts the RPC. onFetchGrouped clears inFlight and
 * passes the groups to onFetchResult, which caches the non-empty groups and flushes every queued
 * callback. The cache, the queue and the flag are shared object state.
 */
package com.pelrilia.leopard.creative.aigc.rpc

import com.pelrilia.leopard.prompt.PromptPreFetchFunction
import com.pelrilia.leopard.creative.aigc.model.AigcPromptRecommendItem
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 默认提示词预取管理器
 *
 * 预取默认提示词，后续进入各模式时直接消费结果。
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
object AigcPromptPreFetchManager {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("AigcPromptPreFetch")

    /**
     * Only non-empty lists are ever stored and entries are never removed, so a group missing from
     * a later result keeps its earlier list.
     */
    private val cache = hashMapOf<String, List<AigcPromptRecommendItem>>()
    /**
     * Waiting callbacks per configType, all flushed together when any fetch result arrives.
     */
    private val pendingCallbacks = hashMapOf<String, MutableList<(List<AigcPromptRecommendItem>) -> Unit>>()
    /**
     * True from preFetch until onFetchGrouped, and while it is set, misses only queue.
     */
    private var inFlight = false

    /**
     * 消费预取结果
     * - 若已有缓存，直接返回
     * - 若预取进行中，加入等待队列
     * - 若未开始，加入等待队列并立即预取
     */
    fun consume(configType: String, callback: (List<AigcPromptRecommendItem>) -> Unit) {
        // 缓存命中
        val cached = cache[configType]
        // An absent or empty entry counts as a miss.
        if (!cached.isNullOrEmpty()) {
            logger.info("consume cache hit, configType=$configType, count=${cached.size}")
            callback.invoke(cached)
            return
        }
        if (inFlight) {
            logger.info("consume waiting, configType=$configType")
            val list = pendingCallbacks.getOrPut(configType) { mutableListOf() }
            list.add(callback)
            return
        }
        logger.info("consume miss, fetching now, configType=$configType")
        // The callback is queued before preFetch is called, so it is already in the map when the
        // result is flushed.
        val list = pendingCallbacks.getOrPut(configType) { mutableListOf() }
        list.add(callback)
        preFetch()
    }

    /**
     * 映射 aigcCreativeMode 到预取的 configType
     */
    fun mapToConfigType(aigcCreativeMode: String?): String? {
        // Any other mode, or null, yields null, leaving the caller no configType to consume.
        return when (aigcCreativeMode) {
            "image" -> "text2image"
            "video" -> "text2video"
            "music" -> "text2audio"
            else -> null
        }
    }

    /**
     * 预取完成
     */
    fun onFetchResult(grouped: Map<String, List<AigcPromptRecommendItem>>) {
        logger.info("onFetchResult groupCount=${grouped.size}")
        grouped.forEach { (group, list) ->
            if (list.isNotEmpty()) {
                // Empty groups are skipped, so they never overwrite an earlier non-empty list.
                cache[group] = list
            }
        }
        // 消费等待队列
        val callbacks = HashMap(pendingCallbacks)
        // Clearing the map before invoking means that a callback which calls consume again
        // registers in the fresh map, not in the copy being iterated.
        pendingCallbacks.clear()
        callbacks.forEach { (group, cbs) ->
            val items = cache[group].orEmpty()
            cbs.forEach { it.invoke(items) }
        }
    }

    fun preFetch() {
        if (inFlight) {
            logger.info("preFetch skip, already in flight")
            return
        }
        logger.info("preFetch start")
        // This is set before the RPC, so a consume arriving before the answer queues instead of
        // fetching again.
        inFlight = true
        @Suppress("UNCHECKED_CAST")
        AigcPromptRecommendRpc.fetchAllDefaultPrompts(4, PromptPreFetchFunction() as (Map<String, List<AigcPromptRecommendItem>>) -> Unit)
    }

    /** The pre-fetch answer, run by the prompt piece under its name. */
    @JvmStatic
    fun onFetchGrouped(grouped: Map<String, List<AigcPromptRecommendItem>>): Any {
        // Resetting the flag first lets a callback, or any later miss, start a new fetch.
        inFlight = false
        onFetchResult(grouped)
        return Unit
    }
}
