/*
 * Stores one string in a private SharedPreferences file under a fixed key. getCache reads it
 * synchronously, while setCacheAsync hands the value to FeedsTopCacheTask on the IO executor,
 * which writes through setCache. Read and write errors are logged and swallowed, so a failed read
 * returns an empty string.
 */
package com.pelrilia.leopard.flashApp.fragment.square.data.cache

import com.pelrilia.leopard.cache.FeedsTopCacheTask
import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object SquareFeedsTopCache {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SquareFeedsTopCache")
    private val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    private fun getCacheKey(): String {
        return "lp_playground_feeds_top"
    }

    fun getCache(): String {
        val cacheDetail = readCache()
        logger.info("getCache cache: $cacheDetail")
        return cacheDetail
    }

    private fun writeCache(value: String) {
        try {
            // apply updates the in-memory preferences at once and saves to disk in the background,
            // so a later read sees the new value.
            app().getSharedPreferences(getCacheKey(), Context.MODE_PRIVATE)
                .edit()
                .putString("lp_playground_feeds_top_key", value)
                .apply()
        } catch (e: Exception) {
            logger.error("setCache error", e)
        }
    }

    private fun readCache(): String {
        try {
            val string = app().getSharedPreferences(
                this.getCacheKey(),
                Context.MODE_PRIVATE
            ).getString("lp_playground_feeds_top_key", "")
            // When nothing is stored, the empty default is returned, the same result as a failed
            // read.
            return string.orEmpty()
        } catch (e: Exception) {
            logger.error("getCacheDetail error", e)
        }
        return ""
    }

    fun setCacheAsync(value: String) {
        logger.info("setCache value length: ${value.length}")
        taskExecutor.with(TaskType.IO).execute(FeedsTopCacheTask(value))
    }

    /** The IO write of setCacheAsync (FeedsTopCacheTask). */
    @JvmStatic
    fun setCache(value: String) {
        writeCache(value)
    }
}
