/*
 * Keeps, for the signed-in user, a list of document heights keyed by artifact id and version,
 * stored as one JSON array in a per-user SharedPreferences file. Every public entry point first
 * calls syncCacheWithUser, so the in-memory list is reloaded whenever the user id, and with it the
 * file name, changes. tryUpdateDocumentHeight turns an item into one or more keys and hands each
 * to updateDocumentHeight, which edits or adds an entry and queues an IO task. getDocumentHeight
 * reads a height back, and persistCache writes the whole list to disk.
 */
package com.pelrilia.leopard.appwall.util

import com.pelrilia.leopard.appwall.async.DetailCacheClearTask
import com.pelrilia.leopard.appwall.async.DetailCacheRefreshTask
import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.sync.flashapp.AsyncContent
import com.pelrilia.leopard.chat.conversation.ui.FlashAppFooterItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object FlashAppDetailCache {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppDetailCache")

    private val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    /**
     * Joined after the user id to form the preferences file name; spKey names the single string
     * entry in that file that holds the JSON array.
     */
    private val detailCacheName = "flash_app_detail"
    private val spKey = "flash_app_sp_key"

    /**
     * Filled from storage when first used and again whenever the current user changes. Keys stay
     * unique because an entry is added only when no match exists.
     */
    private val cacheList = arrayListOf<CacheDataEntity>()

    /**
     * Name of the file cacheList was last loaded from; it is null until the first load, so the
     * init block always loads.
     */
    private var loadedCacheName: String? = null

    init {
        syncCacheWithUser()
    }

    /**
     * Reloads only when the derived name differs: a switch from user id 123 to 456 changes
     * 123LP_flash_app_detail to 456LP_flash_app_detail. Edits that persistCache has not yet
     * written are discarded by the clear.
     */
    private fun syncCacheWithUser() {
        val name = getCacheName()
        if (name != loadedCacheName) {
            cacheList.clear()
            cacheList.addAll(loadCache())
            loadedCacheName = name
        }
    }

    private fun AsyncContent.getAssembleKey(): String {
        return buildKey(artifactId, artifactVersion)
    }

    /**
     * For artifactId a1 and version 2 the key is a1_2; stored entries are matched against this
     * exact string.
     */
    private fun buildKey(artifactId: String, artifactVersion: String) = "${artifactId}_${artifactVersion}"

    private fun getCacheName(): String {
        return "${AccountManagerService.getAlipayUserId()}LP_${detailCacheName}"
    }

    /**
     * A missing or empty stored string and a JSON parse failure both yield an empty list, so a
     * corrupt file starts an empty cache.
     */
    private fun loadCache(): List<CacheDataEntity> {
        val name = getCacheName()
        logger.info("getDetailCache name: $name")
        val preference = app().getSharedPreferences(name, Context.MODE_PRIVATE)
        val cacheString = preference.getString(spKey, null)
        if (TextUtils.isEmpty(cacheString)) {
            logger.info("getDetailCache is empty")
            return arrayListOf()
        }
        return try {
            val list = JSON.parseArray(cacheString, CacheDataEntity::class.java)
            logger.info("getDetailCache list size: ${list.size}")
            logger.debug("getDetailCache cacheString: $cacheString")
            list
        } catch (e: Exception) {
            logger.error("getDetailCache error", e)
            arrayListOf()
        }
    }

    /**
     * Returns the height of the entry whose key matches artifactId_version, or 0 when none does,
     * so a miss and a stored 0 look the same to the caller.
     */
    fun getDocumentHeight(artifactId: String, version: String): Int {
        syncCacheWithUser()
        val name = getCacheName()
        val key = buildKey(artifactId, version)
        logger.info("getDocumentHeight name: $name, artifactId: $artifactId, version: $version, key: $key")
        return cacheList.find {
            it.getKey() == key
        }?.let {
            logger.info("getDocumentHeight caches hit, result is ${it.getDocumentHeight()}")
            return@getDocumentHeight it.getDocumentHeight()
        } ?: 0
    }

    @JvmStatic
    fun persistCache() {
        // Syncing first keeps the previous user's list from being written into the current user's
        // file.
        syncCacheWithUser()
        val name = getCacheName()
        logger.info("realUpdateDocumentHeight name: $name")
        val json = JSON.toJSONString(cacheList)
        // Any exception from opening or editing the file is logged, and the in-memory list is
        // kept.
        try {
            val preference = app().getSharedPreferences(name, Context.MODE_PRIVATE)
            preference.edit().putString(spKey, json).apply()
        } catch (e: Exception) {
            logger.error("realUpdateDocumentHeight error", e)
        }
    }

    /**
     * Items of type html are skipped. Outside the main chat scene, the key comes from the first
     * FlashAppFooterItem in the parent section, and a parent that is not a DefaultSection is
     * caught and logged. In the main chat, every async record's content gets the same height.
     */
    fun tryUpdateDocumentHeight(scene: String, item: HtmlItem, documentHeight: Int) {
        logger.info("tryUpdateDocumentHeight scene: $scene, documentHeight: $documentHeight")
        if (TextUtils.equals(item.type, "html")) {
            logger.info("tryUpdateDocumentHeight is html type")
            return
        }
        if (!TextUtils.equals(scene, ComponentScene.SCENE_MAIN_CHAT.scene)) {
            try {
                val section = item.parentNode as DefaultSection
                val footerItem = section.getItems().firstOrNull {
                    it is FlashAppFooterItem
                }
                footerItem?.let {
                    val assembleId = buildKey((it as FlashAppFooterItem).artifactId, it.version)
                    updateDocumentHeight(assembleId, documentHeight)
                }
                return
            } catch (e: Exception) {
                logger.error("tryUpdateDocumentHeight error", e)
                return
            }
        }
        item.asyncRecords.forEach {
            val assembleId = it.value.getAssembleKey()
            logger.info("tryUpdateDocumentHeight asyncRecords assembleId: $assembleId")
            if (TextUtils.isEmpty(assembleId)) {
                logger.error("tryUpdateDocumentHeight asyncRecords key is empty")
                return
            }
            updateDocumentHeight(assembleId, documentHeight)
        }
    }

    /**
     * An equal height is left alone. A different height is overwritten in place and queues
     * DetailCacheClearTask, and an unknown key is appended and queues DetailCacheRefreshTask, both
     * on the IO executor. Nothing is written to disk here.
     */
    private fun updateDocumentHeight(key: String, documentHeight: Int) {
        syncCacheWithUser()
        logger.info("updateDocumentHeight key: $key, documentHeight: $documentHeight")
        cacheList.find {
            it.getKey() == key
        }?.let {
            if (it.getDocumentHeight() == documentHeight) {
                logger.info("updateDocumentHeight caches hit, documentHeight is same")
            } else {
                it.setDocumentHeight(documentHeight)
                taskExecutor.with(TaskType.IO).execute(DetailCacheClearTask())
                logger.info("updateDocumentHeight caches hit, documentHeight not same, now is: ${it.getDocumentHeight()}")
            }
            return
        }

        cacheList.add(CacheDataEntity().apply {
            setDocumentHeight(documentHeight)
            setKey(key)
        })
        taskExecutor.with(TaskType.IO).execute(DetailCacheRefreshTask())
    }
}
