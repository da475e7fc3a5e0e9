/*
 * Keeps process-wide in-memory caches for lens detail results, keyed by a cache key string, and
 * offers helpers that sort intents, categories and show types into display modes. GRPC section
 * lists are stored per cache key and can also be reached by queryId through mKeyMap, which
 * addGrpcCache fills and saveGrpcDataByQueryId and getGrpcDataByQueryId read. A queryId must
 * therefore be registered before data can be saved or fetched by it. RPC and sync results are kept
 * as one list per key, with an entry per queryId replaced in place. Cache adds are dropped and
 * cache gets return null whenever ConfigUtils.useCache() is false.
 */
package com.pelrilia.leopard.lensdetail.util

import android.text.TextUtils
import com.alipay.android.phone.scancode.apibundle.event.AmaSuggestListResponseEvent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.Intent
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.constant.LensDetailCategoryConstants
import com.pelrilia.leopard.lensdetail.constant.LensDetailIntentIdConstants
import com.pelrilia.leopard.lensdetail.model.LensDetailGenerationResult
import com.pelrilia.leopard.lensdetail.ui.sync.LensDetailSyncOptionManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.Locale

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
object LensDetailManager {
    /**
     * Plain holder with pass-through accessors; clearConversationCache resets it together with
     * syncContent, while clearCache leaves both untouched.
     */
    var descContent: String = ""
        get() {
            return field
        }
        set(value) {
            field = value
        }

    var syncContent: String = ""
        get() {
            return field
        }
        set(value) {
            field = value
        }

    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("LensDetailManager")

    /**
     * Cache key to section list, stored by reference, so removeGrpcCache(cacheKey, queryId) edits
     * the caller's list in place.
     */
    private var mGrpcCache = HashMap<String, ArrayList<LuiSection>>()
    /**
     * QueryId to cache key; the first key recorded for a queryId is kept because
     * addQueryIdToKeyMap never overwrites.
     */
    private var mKeyMap = HashMap<String, String>()
    /**
     * Cache key to result list; addRpcAndSyncCache keeps at most one entry per queryId in each
     * list it builds.
     */
    private var mRpcAndSyncCache = HashMap<String, ArrayList<LensDetailGenerationResult>>()
    /**
     * Not emptied by clearCache; entries leave only through removeCacheMessage.
     */
    private var mCacheMessage = HashMap<String, Message>()

    /** 缓存互动问答event */
    private var mAmaFunfactEvents = HashMap<String, AmaSuggestListResponseEvent>()

    /**
     * 添加互动问答事件缓存
     */
    fun addAmaFunfactEvent(
        cacheKey: String,
        data: AmaSuggestListResponseEvent
    ) {

        // A later add with the same key replaces the earlier event.
        if (!ConfigUtils.useCache() || TextUtils.isEmpty(cacheKey)) {
            return
        }

        mAmaFunfactEvents.put(cacheKey, data)
    }

    fun addCacheMessage(cacheKey: String, message: Message?) {

        // A null message is ignored rather than stored, so a null from getCacheMessage always
        // means nothing is cached.
        if (!ConfigUtils.useCache() || TextUtils.isEmpty(cacheKey) || message == null) {
            return
        }
        mCacheMessage.put(cacheKey, message)
    }

    /**
     * 添加 GRPC 缓存
     */
    fun addGrpcCache(cacheKey: String, queryId: String, datas: ArrayList<LuiSection>) {
        // Logging happens before the guard, so calls dropped because caching is off still show up
        // in the log.
        logger.info("addGrpcCache cacheKey: $cacheKey, queryId: $queryId, datas size: ${datas.size}")
        if (!ConfigUtils.useCache() || TextUtils.isEmpty(cacheKey) || ListUtil.isEmpty(datas)) {
            return
        }
        // The queryId mapping is recorded before the list is stored, and it is kept even if a
        // different key already owns the list.
        addQueryIdToKeyMap(cacheKey, queryId)
        // Replaces the key's whole list; sections are not merged with earlier ones.
        mGrpcCache.put(cacheKey, datas)
    }

    /**
     * 添加所有 queryId 映射 key
     */
    fun addQueryIdToKeyMap(cacheKey: String, queryId: String) {
        logger.info("addQueryIdToKeyMap cacheKey: $cacheKey queryId: $queryId")
        // An existing mapping wins: if "q1" was first mapped to key "A", a later call with key "B"
        // leaves "q1" to "A", so saveGrpcDataByQueryId("q1") writes to "A". This step is not gated
        // by useCache.
        if (!TextUtils.isEmpty(queryId) && !mKeyMap.containsKey(queryId)) {
            mKeyMap.put(queryId, cacheKey)
        }
    }

    /**
     * 添加 RPC、Sync 缓存，相同 queryId 则替换
     */
    fun addRpcAndSyncCache(cacheKey: String, data: LensDetailGenerationResult) {

        if (!ConfigUtils.useCache() || TextUtils.isEmpty(cacheKey)) {
            return
        }
        // This is the stored list itself, so the replace or append below edits the cache directly;
        // the put at the end matters only when a new list is created.
        var cacheList = getRpcAndSyncCache(cacheKey)
        var position = -1
        if (cacheList != null) {
            // Linear scan for the first entry with the same queryId. For example, with list [q1,
            // q2], data for q2 replaces index 1, and data for q3 is appended as a third entry.
            for (index in 0 until cacheList.size) {
                if (cacheList[index].queryId == data.queryId) {
                    position = index
                    break
                }
            }
        } else {
            cacheList = arrayListOf()
        }
        if (position >= 0) {
            cacheList[position] = data
        } else {
            cacheList.add(data)
        }

        mRpcAndSyncCache.put(cacheKey, cacheList)
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        logger.info("clearCache")
        // Sync options are reset along with the maps; mCacheMessage, descContent and syncContent
        // survive this call.
        LensDetailSyncOptionManager.clearSyncOptions()
        mGrpcCache.clear()
        mRpcAndSyncCache.clear()
        mAmaFunfactEvents.clear()
        mKeyMap.clear()
    }

    fun clearConversationCache() {
        syncContent = ""
        descContent = ""
    }

    /**
     * 获取 Intent
     */
    fun findIntent(
        intents: List<Intent>?,
        intentId: String,
        intentType: String?
    ): Intent? {
        // Returns the first item matching both intentId and intentType; a null intentType matches
        // only items whose intentType is null, and a null or empty list yields null.
        if (!ListUtil.isEmpty(intents)) {
            intents!!.forEach { item ->
                if (item.intentId == intentId && item.intentType == intentType) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * 获取缓存的互动问答
     */
    fun getAmaFunfactEvent(cacheKey: String): AmaSuggestListResponseEvent? {

        if (!ConfigUtils.useCache() || TextUtils.isEmpty(cacheKey)) {
            return null
        }

        return mAmaFunfactEvents.get(cacheKey)
    }

    fun getCacheMessage(cacheKey: String): Message? {

        if (!ConfigUtils.useCache() || TextUtils.isEmpty(cacheKey)) {
            return null
        }

        return mCacheMessage.get(cacheKey)
    }

    /**
     * 根据类别获取展示模式
     */
    fun getCategoryMode(category: String?): String {
        // The concise check uses the category as given, while the merge and detail checks
        // lowercase it first, so only the concise lookup is case-sensitive. A category in both the
        // concise and merge sets is reported as concise.
        if (TextUtils.isEmpty(category)) {
            return LensDetailCategoryConstants.CATEGORY_DEFAULT
        }
        if (LensDetailCategoryConstants.ENCYCLOPEDIA_CONCISE_CATEGORIES.contains(category!!)) {
            return LensDetailCategoryConstants.CATEGORY_CONCISE
        } else if (LensDetailCategoryConstants.ENCYCLOPEDIA_MERGE_CATEGORIES.contains(
                category.lowercase(Locale.ROOT)
            ) ||
            LensDetailCategoryConstants.ENCYCLOPEDIA_DETAIL_CATEGORIES.contains(
                category.lowercase(
                    Locale.ROOT
                )
            )
        ) {
            return LensDetailCategoryConstants.CATEGORY_MERGE
        }
        return LensDetailCategoryConstants.CATEGORY_DEFAULT
    }

    /**
     * 获取当前 dataKey
     */
    fun getCurrentDataKey(entityId: String, intentId: String): String {

        // For example, entityId "123" and intentId "x" give "e:123-i:x".
        return "e:$entityId-i:$intentId"
    }

    /**
     * 获取 GRPC 缓存
     */
    fun getGrpcCache(cacheKey: String): List<LuiSection>? {

        if (!ConfigUtils.useCache() || TextUtils.isEmpty(cacheKey)) {
            return null
        }

        return mGrpcCache.get(cacheKey)
    }

    fun getGrpcDataByQueryId(queryId: String): List<LuiSection>? {
        logger.info("getGrpcDataByQueryId queryId: $queryId")
        // The queryId lookup itself is not gated by useCache; a missing mapping logs an error and
        // returns null, and getGrpcCache may still return null when caching is off.
        val cacheKey = mKeyMap.get(queryId)
        if (TextUtils.isEmpty(cacheKey)) {
            logger.error("getGrpcDataByQueryId queryId: $queryId, cacheKey is empty")
            return null
        }
        return getGrpcCache(cacheKey!!)
    }

    /**
     * 获取 RPC + 加载更多缓存
     */
    fun getRpcAndSyncCache(cacheKey: String): ArrayList<LensDetailGenerationResult>? {
        if (!ConfigUtils.useCache() || TextUtils.isEmpty(cacheKey)) {
            return null
        }

        return mRpcAndSyncCache.get(cacheKey)
    }

    fun getType(contentStyleType: String?, intentId: String): String {
        // An "html" style wins over any intent; after that, intents are checked in the order AMA,
        // fun fact, text recognition.
        if ("html" == contentStyleType) {
            return "html"
        } else {
            if (isAma(intentId)) {
                return "ama"
            } else if (isFunFact(intentId)) {
                return "fun_facts"
            } else if (isTextRecognition(intentId)) {
                return "text_recognition"
            }
        }
        return "default"
    }

    fun isAma(intentId: String?): Boolean {
        if (TextUtils.isEmpty(intentId)) {
            return false
        }
        return LensDetailIntentIdConstants.INTENT_AMA == intentId
    }

    /**
     * AMA
     */
    fun isAmaByPageType(pageType: String?): Boolean {
        if (TextUtils.isEmpty(pageType)) {
            return false
        }
        return "ama" == pageType
    }

    fun isFunFact(intentId: String?): Boolean {
        if (!TextUtils.isEmpty(intentId)) {
            // Fun fact matches the constant exactly or any id that contains it as a substring,
            // unlike the exact checks in isAma and isTextRecognition.
            return (LensDetailIntentIdConstants.INTENT_FUN_FACT == intentId ||
                intentId!!.contains(LensDetailIntentIdConstants.INTENT_FUN_FACT))
        }
        return false
    }

    /**
     * 百科 趣味事实
     */
    fun isFunFactByPageType(pageType: String?): Boolean {
        if (TextUtils.isEmpty(pageType)) {
            return false
        }
        return "fun_facts" == pageType
    }

    fun isTextRecognition(intentId: String?): Boolean {
        if (!TextUtils.isEmpty(intentId)) {
            return (LensDetailIntentIdConstants.INTENT_ALL_TEXT == intentId ||
                LensDetailIntentIdConstants.INTENT_TRANSLATE_ALL_NEW == intentId)
        }
        return false
    }

    /**
     * 文字识别
     */
    fun isTextRecognitionByPageType(pageType: String?): Boolean {
        if (TextUtils.isEmpty(pageType)) {
            return false
        }
        return "text_recognition" == pageType
    }

    fun needShowLoadSync(intentId: String?, category: String?): Boolean {

        // This is the exact negation of needShowRpcRefenerce for the same arguments, so for any
        // input exactly one of the two is true.
        return (intentId != LensDetailIntentIdConstants.INTENT_SHOP &&
            (TextUtils.isEmpty(category) ||
                !LensDetailCategoryConstants.ENCYCLOPEDIA_CONCISE_CATEGORIES.contains(category)
                ))
    }

    /**
     * 配置是否需要展示加载更多
     */
    fun needShowLoadSyncByShowType(
        showType: String?,
        category: String?
    ): Boolean {

        // Mirrors needShowLoadSync with a case-sensitive "ITEM" show type in place of the shop
        // intent; it is likewise the negation of needShowRpcRefenerceByShowType.
        return (showType != "ITEM" &&
            (TextUtils.isEmpty(category) ||
                !LensDetailCategoryConstants.ENCYCLOPEDIA_CONCISE_CATEGORIES.contains(category)
                ))
    }

    fun needShowRpcRefenerce(intentId: String?, category: String?): Boolean {

        return (intentId == LensDetailIntentIdConstants.INTENT_SHOP ||
            (!TextUtils.isEmpty(category) && LensDetailCategoryConstants.ENCYCLOPEDIA_CONCISE_CATEGORIES.contains(
                category
            )))
    }

    /**
     * 配置是否需要展示参考信息
     */
    fun needShowRpcRefenerceByShowType(
        showType: String?,
        category: String?
    ): Boolean {

        return (showType == "ITEM" ||
            (!TextUtils.isEmpty(category) && LensDetailCategoryConstants.ENCYCLOPEDIA_CONCISE_CATEGORIES.contains(
                category
            )))
    }

    /**
     * 移除互动问答事件缓存
     */
    fun removeAmaFunfactEvent(cacheKey: String) {

        if (!ConfigUtils.useCache() || TextUtils.isEmpty(cacheKey)) {
            return
        }

        mAmaFunfactEvents.remove(cacheKey)
    }

    fun removeCacheMessage(cacheKey: String) {

        if (!ConfigUtils.useCache() || TextUtils.isEmpty(cacheKey)) {
            return
        }
        mCacheMessage.remove(cacheKey)
    }

    /**
     * 移除 GRPC 缓存
     */
    fun removeGrpcCache(cacheKey: String) {

        if (!ConfigUtils.useCache() || TextUtils.isEmpty(cacheKey)) {
            return
        }

        mGrpcCache.remove(cacheKey)
    }

    /**
     * 移除 GRPC 缓存，替换 list
     */
    fun removeGrpcCache(cacheKey: String, queryId: String) {

        if (!ConfigUtils.useCache() || TextUtils.isEmpty(cacheKey)) {
            return
        }

        // Only the first section whose getId() equals queryId is removed, directly from the stored
        // list; the queryId's entry in mKeyMap is left in place.
        var cacheList = mGrpcCache.get(cacheKey)
        if (cacheList != null && !ListUtil.isEmpty(cacheList)) {
            var item: LuiSection? = null
            for (luiSection in cacheList) {
                if (luiSection.getId() == queryId) {
                    item = luiSection
                    break
                }
            }
            if (item != null) {
                cacheList.remove(item)
            }
            // The same list is stored again even when nothing was removed, and a list emptied here
            // stays cached as an empty entry.
            mGrpcCache.put(cacheKey, cacheList)
        }
    }

    /**
     * 移除 RPC 缓存
     */
    fun removeRpcAndSyncCache(cacheKey: String, queryId: String) {

        if (!ConfigUtils.useCache() || TextUtils.isEmpty(cacheKey)) {
            return
        }
        var cacheList = getRpcAndSyncCache(cacheKey)
        // Works like removeGrpcCache(cacheKey, queryId): the first result with the queryId is
        // removed in place, and an emptied list remains cached.
        if (cacheList != null && cacheList.isNotEmpty()) {
            var item: LensDetailGenerationResult? = null
            for (mResult in cacheList) {
                if (mResult.queryId == queryId) {
                    item = mResult
                    break
                }
            }
            if (item != null) {
                cacheList.remove(item)
            }
            mRpcAndSyncCache.put(cacheKey, cacheList)
        }
    }

    /**
     * 回传 GRPC 数据
     */
    fun saveGrpcDataByQueryId(queryId: String, datas: ArrayList<LuiSection>) {
        logger.info("saveGrpcDataByQueryId queryId: $queryId, datas size: ${datas.size}")
        // Saving needs a queryId registered earlier through addQueryIdToKeyMap or addGrpcCache;
        // the data then replaces the whole list under the mapped key.
        val cacheKey = mKeyMap.get(queryId)
        if (TextUtils.isEmpty(cacheKey)) {
            logger.error("saveGrpcDataByQueryId queryId: $queryId, cacheKey is empty")
            return
        }
        addGrpcCache(cacheKey!!, queryId, datas)
    }
}
