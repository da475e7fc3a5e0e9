/*
 * Keeps the last editor-pick result as JSON in shared preferences so it can be read back later.
 * cacheAsync drops results that have no cards, serializes the rest on the calling thread, and
 * hands the JSON and the result to an EditorPickTask on the IO executor. save writes a string
 * under the editor_pick_v2 key, and getCached parses that string back into a ContentRecResultPB.
 * HotRankCache uses the same preferences file under a different key.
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
import com.pelrilia.leopard.searchtask.EditorPickTask

/**
 * 编辑推荐缓存
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal object EditorPickCache {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("EditorPickCache")
    private val executor = ServiceLoader.findGlobalService(TaskExecutor::class)

    @JvmStatic
    fun save(json: String, result: ContentRecResultPB) {
        writeToPrefs(json, result)
    }

    private fun writeToPrefs(json: String, result: ContentRecResultPB) {
        try {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. Any exception thrown here is only logged, so callers never see a failed
            // write.
            app().getSharedPreferences("lp_search_card_cache", Context.MODE_PRIVATE)
                .edit()
                .putString("editor_pick_v2", json)
                .apply()
            logger.info("set, contentCardSize=${result.contentCardList?.size}")
        } catch (e: Exception) {
            logger.error("set write SP error", e)
        }
    }

    /**
     * 读取编辑推荐缓存
     */
    fun getCached(): ContentRecResultPB? {
        return try {
            val json = app().getSharedPreferences("lp_search_card_cache", Context.MODE_PRIVATE)
                .getString("editor_pick_v2", null)
            logger.debug("get, json isEmpty=${json.isNullOrEmpty()}")
            // A missing key, an empty string and a parse failure all produce null. Callers
            // therefore cannot tell a cache miss from a corrupt entry.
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
        // A null or empty card list returns early, so an older cached value stays in place instead
        // of being overwritten.
        if (result.contentCardList.isNullOrEmpty()) {
            logger.warn("set, contentCardList is empty, skip cache, size=${result.contentCardList?.size}")
            return
        }

        val json = try {
            JSON.toJSONString(result)
        } catch (e: JSONException) {
            logger.error("set serialize error", e)
            return
        }
        executor.with(TaskType.IO).execute(EditorPickTask(json, result))
    }
}
