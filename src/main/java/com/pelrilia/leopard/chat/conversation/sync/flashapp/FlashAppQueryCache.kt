/*
 * Keeps an in-memory list of queryId to parentQueryId pairs that is stored per user in
 * SharedPreferences as one JSON array. init appends the stored list to caches, and the lookups
 * afterwards read only that in-memory list. putQuery and removeQuery change caches at once and
 * then submit a task on the IO executor. flushPutQuery and flushRemoveQuery both call
 * realUpdateQuery, which writes the whole current list back.
 */
package com.pelrilia.leopard.chat.conversation.sync.flashapp

import com.pelrilia.leopard.tasks.FlashAppQueryTaskA
import com.pelrilia.leopard.tasks.FlashAppQueryTaskB
import android.content.Context
import android.support.annotation.Keep
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.concurrent.CopyOnWriteArrayList

@Keep
object FlashAppQueryCache {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppQueryCache")
    private val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)
    val SP_NAME = "flash_app_query"
    val SP_KEY = "flash_app_query_sp_key"

    /**
     * CopyOnWriteArrayList lets lookups iterate while realUpdateQuery serializes it. init adds to
     * it without clearing, so each extra init call appends the stored entries again.
     */
    val caches = CopyOnWriteArrayList<CacheDataEntity>()

    // Preferences file is scoped per user id
    fun configName(): String {
        val userId: String = AccountManagerService.getAlipayUserId()

        // For user id 123 this gives 123LP_flash_app_query, so each account reads and writes its
        // own file.
        return userId + "LP_" + SP_NAME
    }

    fun getDetailCache(): List<CacheDataEntity> {
        val name = configName()
        logger.info("getDetailCache name: $name")

        val cacheString = app().getSharedPreferences(name, Context.MODE_PRIVATE).getString(SP_KEY, null)
        // A missing or empty stored value and a parse failure below both give an empty list, so
        // init then adds nothing.
        if (TextUtils.isEmpty(cacheString)) {
            logger.info("getDetailCache is empty")

            return ArrayList()
        }

        try {
            val list = JSON.parseArray(cacheString, CacheDataEntity::class.java)

            logger.info("getDetailCache list size: " + list.size)

            logger.debug("getDetailCache cacheString: $cacheString")

            return list
        } catch (e: Exception) {
            logger.error("getDetailCache error", e)

            return ArrayList()
        }
    }

    fun getParentQueryId(queryId: String): String {
        val name = configName()
        logger.info("getParentQueryId name: $name, queryId: $queryId")

        // Only the first entry with a matching queryId counts.
        val parentQueryId = caches.firstOrNull { it.queryId == queryId }
        if (parentQueryId != null) {
            logger.info("getParentQueryId caches hit, result is " + parentQueryId.parentQueryId)

            return parentQueryId.parentQueryId
        }

        logger.info("getParentQueryId caches not hit")

        // An empty string is the result for an unknown queryId, so callers cannot tell it apart
        // from a stored empty parent.
        return ""
    }

    fun hasParentQueryId(parentQueryId: String): Boolean {
        // Reads memory only and matches any entry with this parent.
        return caches.firstOrNull { it.parentQueryId == parentQueryId } != null
    }

    fun init() {
        logger.info("init")
        caches.addAll(getDetailCache())
    }


    fun putQuery(queryId: String, parentQueryId: String) {
        logger.info("putQuery queryId: $queryId, parentQueryId: $parentQueryId")

        // The first put for a queryId wins, and a later put with a different parent leaves the
        // stored parent unchanged.
        if (caches.firstOrNull { it.queryId == queryId } != null) {
            logger.info("putQuery caches hit already put")

            return
        }

        val cache = CacheDataEntity().apply {
            this.queryId = queryId
            this.parentQueryId = parentQueryId
        }

        logger.info("putQuery caches add, queryId: $queryId, parentQueryId: $parentQueryId")

        caches.add(cache)

        taskExecutor.with(TaskType.IO).execute(FlashAppQueryTaskA())
    }

    @JvmStatic
    fun flushPutQuery() = realUpdateQuery()

    @JvmStatic
    fun flushRemoveQuery() = realUpdateQuery()

    fun realUpdateQuery() {
        val name = configName()
        // The full list is serialized on every call, and apply hands the disk write to
        // SharedPreferences to finish in the background.
        val saveString = JSON.toJSONString(caches)
        logger.info("realUpdateQuery saveString: $saveString, name: $name")

        try {
            app().getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(SP_KEY, saveString).apply()
        } catch (e: Exception) {
            logger.error("realUpdateQuery error", e)
        }
    }

    fun removeQuery(queryId: String) {
        logger.info("removeQuery queryId: $queryId")

        val cache = caches.firstOrNull { it.queryId == queryId }
        if (cache != null) {
            // Removes only the first entry with this queryId. When nothing matches, no task is
            // submitted.
            caches.remove(cache)

            taskExecutor.with(TaskType.IO).execute(FlashAppQueryTaskB())

            return
        }

        logger.info("removeQuery caches not hit")
    }
}
