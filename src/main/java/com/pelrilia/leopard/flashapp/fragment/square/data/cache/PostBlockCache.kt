/*
 * Keeps the current account's blocked content ids in memory, oldest first, and mirrors them to
 * per-account SharedPreferences as a JSON array. add, contains, getAll and trimToSize first call
 * ensureLoaded, which reloads the list whenever the account id changes. add and trimToSize change
 * memory only; the list is saved by persist, or emptied in storage by clear.
 */
package com.pelrilia.leopard.flashApp.fragment.square.data.cache

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.SpUserUtil

/**
 * 帖子屏蔽缓存（按 userId 隔离，SharedPreferences 持久化）
 *
 * 存储结构：SP key = "flash_app_post_block_list_{userId}"
 * 值为 JSONArray，元素按插入时间升序排列（最新在末尾），超限时从头部淘汰
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PostBlockCache {

    companion object {
        private val logger = ServiceLoader.findGlobalService(Logger::class).tag("PostBlockCache")
    }

    /**
     * Account the records belong to; null means not loaded or the last load failed, which makes
     * the next ensureLoaded try again.
     */
    private var userId: String? = null
    private val records: MutableList<String> = mutableListOf()

    fun add(contentId: String) {
        if (contentId.isEmpty()) {
            return
        }
        ensureLoaded()
        // 去重后追加到末尾（最新）
        records.remove(contentId)
        records.add(contentId)
        logger.info("add, contentId=$contentId, total=${records.size}")
    }

    /**
     * 清空缓存
     */
    fun clear() {
        records.clear()
        runCatching {
            SpUserUtil.putString(getSpKey(), "")
        }.onFailure { error ->
            logger.error("clear error", error)
        }
        logger.info("clear, all records removed")
    }

    fun contains(contentId: String): Boolean {
        if (contentId.isEmpty()) {
            return false
        }
        ensureLoaded()
        return records.contains(contentId)
    }

    private fun ensureLoaded() {
        val currentUserId = AccountManagerService.getAlipayUserId()
        if (userId != currentUserId) {
            logger.info("ensureLoaded, user changed: $userId -> $currentUserId, reload cache")
            records.clear()
            userId = currentUserId
            if (!loadFromSp()) {
                userId = null  // 加载失败，下次重试
                return
            }
        } else if (records.isEmpty()) {
            if (!loadFromSp()) {
                userId = null
            }
        }
    }

    /**
     * 获取所有屏蔽的 contentId 列表
     */
    fun getAll(): List<String> {
        ensureLoaded()
        return records.toList()
    }

    private fun loadFromSp(): Boolean {
        return try {
            val json = SpUserUtil.getString(getSpKey())
            // An empty or missing value is a successful load that leaves records unchanged.
            if (json.isNullOrEmpty()) {
                logger.info("loadFromSp, cache is empty")
                return true
            }
            val parsed = JSON.parseArray(json, String::class.java)
            // Empty or null ids are skipped; a null parse result leaves records as they were but
            // still counts as success.
            if (parsed != null) {
                records.clear()
                parsed.forEach { id ->
                    if (!id.isNullOrEmpty()) records.add(id)
                }
            }
            logger.info("loadFromSp, loaded ${records.size} records")
            true
        } catch (error: Throwable) {
            logger.error("loadFromSp error", error)
            false
        }
    }

    fun persist() {
        val currentUserId = AccountManagerService.getAlipayUserId()
        // If the loaded account is not the current one, it loads first; when that load fails,
        // userId stays null and nothing is written.
        if (userId != currentUserId) {
            ensureLoaded()
            if (userId != currentUserId) {
                return
            }
        }
        runCatching {
            val json = JSON.toJSONString(records)
            SpUserUtil.putString(getSpKey(), json)
            logger.info("persist, saved ${records.size} records")
        }.onFailure { error ->
            logger.error("persist error", error)
        }
    }

    private fun getSpKey(): String {
        return "flash_app_post_block_list_${AccountManagerService.getAlipayUserId()}"
    }

    /**
     * 淘汰最旧的记录，保证总条数不超过 maxSize
     * maxSize <= 0 时清空全部记录
     */
    fun trimToSize(maxSize: Int) {
        ensureLoaded()
        if (maxSize <= 0) {
            // 清空全部记录
            clear()
            return
        }
        // Drops from the head, where the oldest ids are: with five records and maxSize 3, the
        // first two go.
        while (records.size > maxSize) {
            val oldest = records.removeAt(0)
            logger.info("trimToSize, removed oldest: $oldest")
        }
    }

}
