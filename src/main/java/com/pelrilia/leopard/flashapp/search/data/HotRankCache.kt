/*
 * Does the same job as EditorPickCache for the hot-rank result. It uses the same flow and the same
 * preferences file, but stores under the hot_rank_v2 key and dispatches through a HotRankTask.
 */
package com.pelrilia.leopard.flashApp.search.data

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.searchtask.HotRankTask

/**
 * 热榜缓存
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal object HotRankCache {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("HotRankCache")
    private val executor = ServiceLoader.findGlobalService(TaskExecutor::class)

    @JvmStatic
    fun save(json: String, result: ContentRecResultPB) {
        writeToPrefs(json, result)
    }

    private fun writeToPrefs(json: String, result: ContentRecResultPB) {
        try {
            // Both caches open lp_search_card_cache, so only the key keeps their entries apart.
            // apply() writes to disk in the background, and any exception is only logged.
            app().getSharedPreferences("lp_search_card_cache", Context.MODE_PRIVATE)
                .edit()
                .putString("hot_rank_v2", json)
                .apply()
            logger.info("set, contentCardSize=${result.contentCardList?.size}")
        } catch (e: Exception) {
            logger.error("set write SP error", e)
        }
    }

    /**
     * 读取热榜缓存
     */
    fun getCached(): ContentRecResultPB? {
        return try {
            val json = app().getSharedPreferences("lp_search_card_cache", Context.MODE_PRIVATE)
                .getString("hot_rank_v2", null)
            logger.debug("get, json isEmpty=${json.isNullOrEmpty()}")
            // Null is returned for an absent key, for an empty string, and, through the catch
            // below, for JSON that does not parse.
            if (json.isNullOrEmpty()) null else JSON.parseObject(json, ContentRecResultPB::class.java)
        } catch (e: Exception) {
            logger.error("get error", e)
            null
        }
    }

    /**
     * 异步写入缓存
     * 只在contentCardList非空时写入
     */
    fun cacheAsync(result: ContentRecResultPB) {
        // An empty card list returns early, so the previous hot-rank entry survives rather than
        // being replaced by an empty result.
        if (result.contentCardList.isNullOrEmpty()) {
            logger.warn("set, contentCardList is empty, skip cache, size=${result.contentCardList?.size}")
            return
        }

        val json = try {
            // Serialization runs on the caller's thread before dispatch. Only a JSONException is
            // caught here, so any other error propagates to the caller.
            JSON.toJSONString(result)
        } catch (e: JSONException) {
            logger.error("set serialize error", e)
            return
        }

        executor.with(TaskType.IO).execute(HotRankTask(json, result))
    }
}
