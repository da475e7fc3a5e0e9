/*
 * Keeps a per-account list of recent search keywords in SharedPreferences as one JSON array string
 * under a fixed key. Every sync change reads the whole list through getHistory, edits it in memory
 * and writes it back through saveList, newest keyword first and capped at 50. The sync methods
 * catch and log their own exceptions, while the async ones only submit a task on the IO task type
 * and return.
 */
package com.pelrilia.leopard.flashApp.search.data

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.searchtask.SearchHistoryClearTask
import com.pelrilia.leopard.searchtask.SearchHistoryRemoveTask
import com.pelrilia.leopard.searchtask.SearchHistorySaveTask
import com.pelrilia.leopard.spi.api.ServiceLoader

/** * 搜索历史缓存 (Sharepreference) */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object SearchHistoryCache {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SearchHistoryCache")
    private val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    fun add(keyword: String) {
        addKeyword(keyword)
    }

    fun delete(keyword: String) {
        deleteKeyword(keyword)
    }

    fun clear() {
        deleteAll()
    }

    // 同步方法
    fun addKeyword(keyword: String) {
        try {
            // Failures while reading or saving are logged, not thrown, so callers cannot tell
            // whether the keyword was stored.
            addInternal(keyword)
        } catch (e: Exception) {
            logger.error("add error", e)
        }
    }

    // 工具方法：添加关键词到历史的内部实现
    private fun addInternal(keyword: String) {
        val list = getHistory().toMutableList()
        // Since each add removes the old copy before inserting, this method never leaves a keyword
        // in the list twice.
        list.remove(keyword)// 去重:如果已存在，先删除
        list.add(0, keyword)// 添加到开头

        // 限制长度
        val limitedList = if (list.size > 50) {
            list.subList(0, 50)
        } else {
            list
        }

        saveList(limitedList)
        logger.info("addInternal, keyword: $keyword, size: ${limitedList.size}")
    }

    // 获取用户专属的缓存文件名（当前用户 ID + 常量）
    private fun getPrefsName(): String {
        // The name follows the logged-in user id and is resolved on every call, so each account
        // reads and writes its own history.
        return AccountManagerService.getAlipayUserId() + "LP_search_history"
    }

    // 异步添加关键词到历史（不阻塞主线程）
    fun addAsync(keyword: String) {
        // Only null or zero-length keywords are rejected; whitespace-only ones are still
        // submitted.
        if (TextUtils.isEmpty(keyword)) {
            logger.info("add, keyword is empty")
            return
        }

        taskExecutor.with(TaskType.IO).execute(SearchHistorySaveTask(keyword))
    }

    // 删除关键词（同步方式）
    fun deleteKeyword(keyword: String) {
        try {
            val list = getHistory().toMutableList()
            // Nothing is written when the keyword is absent.
            val removed = list.remove(keyword)
            if (removed) {
                saveList(list)
                logger.info("delete, keyword: $keyword")
            }
        } catch (e: Exception) {
            logger.error("delete error", e)
        }
    }

    // 全部删除（同步方式）
    fun deleteAll() {
        try {
            // Writes an empty JSON array rather than removing the key; getHistory then parses it
            // to an empty list.
            saveList(emptyList())
            logger.info("deleteAll done")
        } catch (e: Exception) {
            logger.error("deleteAll error", e)
        }
    }

    fun removeAsync(keyword: String) {
        taskExecutor.with(TaskType.IO).execute(SearchHistoryRemoveTask(keyword))
    }

    fun deleteAllAsync() {
        taskExecutor.with(TaskType.IO).execute(SearchHistoryClearTask())
    }

    fun getHistory(): List<String> {
        val prefsName = getPrefsName()
        val sp = app().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val json = sp.getString("search_history_key", null)

        if (TextUtils.isEmpty(json)) {
            logger.info("query, cache is empty")
            return emptyList()
        }

        return try {
            // Corrupt JSON falls into the catch and is returned as an empty history.
            val list = JSON.parseArray(json, String::class.java)
            logger.info("query, list size: ${list.size}")
            list
        } catch (e: Exception) {
            logger.error("query error", e)
            emptyList()
        }
    }

    private fun saveList(list: List<String>) {
        val prefsName = getPrefsName()
        // Serialization sits outside the try, so its failure reaches the calling method's own
        // catch.
        val json = JSON.toJSONString(list)
        try {
            val sp = app().getSharedPreferences(
                prefsName, Context.MODE_PRIVATE
            )
            val editor = sp.edit()
            editor.putString("search_history_key", json)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a following getHistory already sees the new list.
            editor.apply()
        } catch (e: Exception) {
            logger.error("saveList error", e)
        }
    }
}
