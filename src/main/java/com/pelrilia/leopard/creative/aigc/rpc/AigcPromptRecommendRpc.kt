/*
 * Fetches recommended prompt suggestions for the AIGC creative page from two RPCs and hands the
 * results to callers on the UI task queue. The two RPCs are a guide-card query for default
 * prompts, either grouped by configType or filtered to a single one, and an image-based prompt
 * recommendation. Each fetch increments the shared version counter before it sends, and each
 * response checks that counter, so only the most recently started fetch of any kind reaches its
 * callback. Parsing turns the cards' JSON templateData, or the prompt list, into
 * AigcPromptRecommendItem values. Small Runnable classes carry each result, or an empty or cached
 * fallback, to the UI thread.
 */
package com.pelrilia.leopard.creative.aigc.rpc

import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.content.result.GuideCardRecResultPB
import com.alipay.cognicore.biz.service.rpc.creative.model.CreativePromptVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.CreativePromptRecResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeMode
import com.pelrilia.leopard.creative.aigc.model.AigcCreativeOptionMode
import com.pelrilia.leopard.creative.aigc.model.AigcPromptRecommendItem
import com.pelrilia.leopard.creative.aigc.model.PromptActionType
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.evdetra.account.util.LoginUtil

/**
 * AIGC 创作页推荐提示词 RPC 封装
 * - 默认提示词: recommendQueryV2
 *
 * - 图片提示词: promptRecommend
 *   - 类型固定 "IMAGE"
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务",
    ExportJarName = "api"
)
object AigcPromptRecommendRpc {

    /**
     * Shared sequence number for all fetch methods. A response whose captured value no longer
     * equals this one is dropped without calling its callback, so starting a fetch of any kind
     * silences every earlier pending fetch.
     */
    internal var version:Long = 0

    /**
     * In-memory configType to items cache, kept for the life of this object. It is written only
     * when a configType fetch succeeds with a non-empty list, and read as the fallback when a
     * result is empty or the request fails.
     */
    private val defaultPromptCache = mutableMapOf<String, List<AigcPromptRecommendItem>>()

    internal val logger = ServiceLoader.findGlobalService(Logger::class).tag("AigcPromptRecommendRpc")
    internal val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    /**
     * Builds the extra key/value map sent with recommendQueryV2. It holds two entries,
     * entrance=imageEditor and deviceId, placed into the map under tag 1.
     */
    private fun buildRequestExtras(): MapStringString {
        val list = arrayListOf<EntryStringString>()
        list.add(buildEntry("entrance", "imageEditor"))

        val securityExtInfo = LoginUtil.getSecurityExtInfo()
        // A missing oaid entry is sent as an empty deviceId value, not omitted.
        list.add(buildEntry("deviceId", securityExtInfo["oaid"] ?: ""))
        return MapStringString().apply {
            fillTagValue(1, list)
        }
    }

    /**
     * Builds one key/value entry, with the key under tag 1 and the value under tag 2.
     */
    private fun buildEntry(key: String, value: String): EntryStringString {
        return EntryStringString().apply {
            fillTagValue(1, key)
            fillTagValue(2, value)
        }
    }

    /**
     * Requests every default prompt group in one call. The callback gets configType to items, with
     * at most recSize items per group. On failure the callback gets an empty map; if a newer fetch
     * has started, it is never called.
     */
    fun fetchAllDefaultPrompts(
        recSize: Int,
        callback: (Map<String, List<AigcPromptRecommendItem>>) -> Unit
    ) {
        // The pre-increment captures a value unique to this request; the callbacks below compare
        // it with the live counter.
        val requestVersion = ++version
        logger.info("fetchAllDefaultPrompts request, recSize=$recSize, version=$requestVersion")
        val reqExt = buildRequestExtras()
        Rpc.recommendQueryV2()
            .assembleReq(reqExt)
            .request2(object : RpcCallback<GuideCardRecResultPB>() {
                override fun onSuccess(t: GuideCardRecResultPB) {
                    if (requestVersion != version) {
                        logger.info("fetchAllDefaultPrompts stale response ignored, version=$requestVersion")
                        return
                    }
                    // Parsing happens on the RPC callback's thread; only the callback invocation
                    // is moved to the UI task type.
                    val groupMap = parseGroupedItems(t, recSize)
                    logger.info("fetchAllDefaultPrompts success, groupCount=${groupMap.size}")
                    taskExecutor.with(TaskType.UI).execute(AllDefaultPromptsTask(callback, groupMap))
                }

                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    if (requestVersion != version) {
                        logger.info("fetchAllDefaultPrompts stale fail ignored, version=$requestVersion")
                        return
                    }
                    logger.error("fetchAllDefaultPrompts fail, errorCode=${error.errorCode}")
                    // Failure is reported as an empty map, so callers cannot tell it apart from a
                    // successful response with no groups.
                    taskExecutor.with(TaskType.UI).execute(AllDefaultPromptsNotifyTask(callback))
                }
            })
    }

    /**
     * 按 configType 拉取默认提示词，成功时写入本地缓存 configType -> List<AigcPromptRecommendItem>，
     * 失败或结果为空时回退到缓存
     */
    fun fetchDefaultPromptsByConfigType(
        configType: String,
        recSize: Int,
        callback: (List<AigcPromptRecommendItem>) -> Unit
    ) {
        val requestVersion = ++version
        logger.info("fetchDefaultPromptsByConfigType request, configType=$configType, recSize=$recSize, version=$requestVersion")
        val reqExt = buildRequestExtras()
        Rpc.recommendQueryV2()
            .assembleReq(reqExt)
            .request2(object : RpcCallback<GuideCardRecResultPB>() {
                override fun onSuccess(t: GuideCardRecResultPB) {
                    if (requestVersion != version) {
                        logger.info("fetchDefaultPromptsByConfigType stale response ignored, version=$requestVersion")
                        return
                    }
                    val items = parseConfigTypeItems(t, configType, recSize)
                    // Only a non-empty result replaces the cache, so an empty response never
                    // erases prompts cached earlier for this configType.
                    if (items.isNotEmpty()) {
                        defaultPromptCache[configType] = items
                        logger.info("fetchDefaultPromptsByConfigType success, configType=$configType, count=${items.size}")
                    } else {

                        val cachedItems = defaultPromptCache[configType]
                        logger.info("fetchDefaultPromptsByConfigType empty, fallback to cache, configType=$configType, cacheCount=${cachedItems?.size ?: 0}")
                    }
                    // Chooses the delivered list. With fresh items, those are sent. With none, the
                    // cached list is sent, or an empty list when nothing was ever cached for this
                    // configType.
                    val finalList = items.ifEmpty { defaultPromptCache[configType] } ?: emptyList()
                    taskExecutor.with(TaskType.UI).execute(ConfigTypePromptsTask(callback, finalList))
                }

                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    if (requestVersion != version) {
                        logger.info("fetchDefaultPromptsByConfigType stale fail ignored, version=$requestVersion")
                        return
                    }
                    val cachedItems = defaultPromptCache[configType]
                    logger.error("fetchDefaultPromptsByConfigType fail, errorCode=${error.errorCode}, fallback to cache, cacheCount=${cachedItems?.size ?: 0}")
                    // On failure the cached list is passed as-is, possibly null;
                    // ConfigTypePromptsFetchTask turns null into an empty list.
                    taskExecutor.with(TaskType.UI).execute(ConfigTypePromptsFetchTask(callback, cachedItems))
                }
            })
    }

    /**
     * Asks promptRecommend for prompts matched to the given images, with type fixed to IMAGE.
     * Success delivers the parsed list, failure delivers an empty list, and stale responses are
     * dropped.
     */
    fun fetchImagePrompts(
        fileIds: List<String>,
        fileUrls: List<String>,
        thumbImageUrls: List<String>,
        creativeMode: AigcCreativeMode,
        recSize: Int,
        callback: (List<AigcPromptRecommendItem>) -> Unit
    ) {
        val requestVersion = ++version
        // hasImage is always passed as true here. So IMAGE resolves to IMAGE_TO_IMAGE, VIDEO to
        // IMAGE_TO_VIDEO, and MUSIC to IMAGE_TO_MUSIC, whatever the size of fileIds.
        val optionMode = resolveOptionMode(creativeMode, true)
        logger.info("fetchImagePrompts request, mode=$optionMode, fileCount=${fileIds.size}, version=$requestVersion")
        Rpc.promptRecommend()
            .assembleReq(
                "IMAGE",
                fileIds,
                fileUrls,
                thumbImageUrls,
                optionMode,
                recSize
            )
            .request(object : RpcCallback<CreativePromptRecResultPB>() {
                override fun onSuccess(t: CreativePromptRecResultPB) {
                    if (requestVersion != version) {
                        logger.info("fetchImagePrompts stale response ignored, version=$requestVersion")
                        return
                    }
                    val items = parseCreativePrompts(t)
                    logger.info("fetchImagePrompts success, count=${items.size}")
                    taskExecutor.with(TaskType.UI).execute(ImagePromptsTask(callback, items))
                }

                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    if (requestVersion != version) {
                        logger.info("fetchImagePrompts stale fail ignored, version=$requestVersion")
                        return
                    }
                    logger.error("fetchImagePrompts fail, errorCode=${error.errorCode}")
                    taskExecutor.with(TaskType.UI).execute(PromptFetchRunnable(callback))
                }
            })
    }

    /**
     * 根据创作模式 + 是否有图片 -> optionMode
     * IMAGE 模式:
     *   有图 -> IMAGE_TO_IMAGE
     *   无图 -> TEXT_TO_MULTI_IMAGE
     * VIDEO 模式:
     *   有图 -> IMAGE_TO_VIDEO
     *   无图 -> TEXT_TO_VIDEO
     * MUSIC 模式:
     *   有图 -> IMAGE_TO_MUSIC
     *   无图 -> TEXT_TO_MUSIC
     */
    private fun resolveOptionMode(creativeMode: AigcCreativeMode, hasImage: Boolean): String {
        // The when has no else branch, so adding a value to AigcCreativeMode will not compile
        // until a branch is added here.
        return when (creativeMode) {
            AigcCreativeMode.IMAGE -> if (hasImage) AigcCreativeOptionMode.IMAGE_TO_IMAGE.value else AigcCreativeOptionMode.TEXT_TO_MULTI_IMAGE.value
            AigcCreativeMode.VIDEO -> if (hasImage) AigcCreativeOptionMode.IMAGE_TO_VIDEO.value else AigcCreativeOptionMode.TEXT_TO_VIDEO.value
            AigcCreativeMode.MUSIC -> if (hasImage) AigcCreativeOptionMode.IMAGE_TO_MUSIC.value else AigcCreativeOptionMode.TEXT_TO_MUSIC.value
        }
    }

    /**
     * Only the exact string SEND_QUERY maps to SEND. Null, other case variants and unknown values
     * all map to FILL.
     */
    private fun parseActionType(actionType: String?): PromptActionType {
        return when (actionType) {
            "SEND_QUERY" -> PromptActionType.SEND
            else         -> PromptActionType.FILL // 其余均走填充
        }
    }

    /**
     * Parses one guide card's templateData JSON into an item, or returns null. It returns null for
     * empty input, unparsable JSON, no usable text, or any exception, which is logged.
     */
    private fun parseGuideCardItem(templateData: String?, contentId: String?): AigcPromptRecommendItem? {
        if (templateData.isNullOrEmpty()) {
            return null
        }
        return try {
            val json = JSON.parseObject(templateData) ?: return null
            val actionData = json.getJSONObject("actionData")
            val renderData = json.getJSONObject("renderData")
            val rawQuery = actionData?.getString("query")
            val displayQuery = actionData?.getString("displayQuery")
            val title = renderData?.getString("title")
            // Display text prefers displayQuery, then query, then renderData.title. Fill text
            // prefers query, then displayQuery, then title. For query "a" and displayQuery "b",
            // the item shows "b" but fills "a".
            val displayText = displayQuery ?: rawQuery ?: title ?: return null
            val fillText = rawQuery ?: displayQuery ?: title ?: return null
            // Only displayText is checked for blankness, so a blank fillText can pass when
            // displayQuery is non-blank.
            if (displayText.isBlank()) return null

            AigcPromptRecommendItem(
                contentId ?: "guide_${fillText.hashCode()}",
                fillText,
                displayText,
                renderData?.getString("lightIcon") ?: "",
                parseActionType(json.getString("actionType"))
            )
        } catch (e: Throwable) {
            logger.error("parseGuideCard error", e)
            null
        }
    }

    /**
     * Collects valid cards in order until recSize items are gathered. With recSize 3 and cards
     * valid, invalid, valid, valid, valid, it returns the first, third and fourth. Because the
     * check follows the add, a recSize of 0 or less still returns one item when any card is valid.
     */
    internal fun parseGuideCardItems(result: GuideCardRecResultPB?, recSize: Int): List<AigcPromptRecommendItem> {
        // A null result or null card list gives an empty list.
        val cards = result?.contentCardList ?: return emptyList()
        return buildList {
            for (card in cards) {
                val item = parseGuideCardItem(card.templateData, card.contentId) ?: continue
                add(item)
                if (size >= recSize) break
            }
        }
    }

    /**
     * 从 GuideCard actionData.itemList 中，筛选 configType 一致的 item，最多 recSize 个
     */
    private fun parseConfigTypeItems(
        result: GuideCardRecResultPB?,
        configType: String,
        recSize: Int
    ): List<AigcPromptRecommendItem> {
        // Walks the cards in order, then each card's actionData.itemList, keeping items whose
        // configType equals the argument. It shares the displayQuery/query preference and blank
        // check with parseGuideCardItem.
        val cards = result?.contentCardList ?: return emptyList()
        val items = mutableListOf<AigcPromptRecommendItem>()
        for (card in cards) {
            val templateData = card.templateData
            if (templateData.isNullOrEmpty()) continue
            try {
                val json = JSON.parseObject(templateData) ?: continue
                val actionData = json.getJSONObject("actionData") ?: continue
                val itemList = actionData.getJSONArray("itemList") ?: continue
                for (i in 0 until itemList.size) {
                    val item = itemList.getJSONObject(i) ?: continue
                    val matchedType = item.getString("configType")
                    // An item without configType never matches, because the argument is non-null.
                    if (matchedType != configType) continue

                    val rawQuery = item.getString("query")
                    val displayQuery = item.getString("displayQuery")
                    val displayText = displayQuery ?: rawQuery ?: continue
                    val fillText = rawQuery ?: displayQuery ?: continue
                    if (displayText.isBlank()) continue

                    items.add(
                        AigcPromptRecommendItem(
                            item.getString("itemId") ?: "item_${fillText.hashCode()}",
                            fillText,
                            displayText,
                            item.getString("icon") ?: "",
                            parseActionType(item.getString("itemActionType"))
                        )
                    )
                    // Returns as soon as the limit is reached, skipping the remaining items and
                    // cards. As in parseGuideCardItems, recSize 0 or less still yields one item.
                    if (items.size >= recSize) return items
                }
            } catch (e: Throwable) {
                logger.error("parseItemsByConfigType card error", e)
            }
        }
        return items
    }

    /**
     * 从 GuideCard 中一次性提取所有 configType 分组的 item，每组最多 recSize 个
     */
    private fun parseGroupedItems(
        result: GuideCardRecResultPB?,
        recSize: Int
    ): Map<String, List<AigcPromptRecommendItem>> {
        // Groups the items of all cards by configType in one pass, capping each group at recSize.
        // Items without a configType are skipped.
        val cards = result?.contentCardList ?: return emptyMap()
        val groupMap = HashMap<String, MutableList<AigcPromptRecommendItem>>()

        for (card in cards) {
            val templateData = card.templateData
            if (templateData.isNullOrEmpty()) continue
            try {
                val json = JSON.parseObject(templateData) ?: continue
                val actionData = json.getJSONObject("actionData") ?: continue
                val itemList = actionData.getJSONArray("itemList") ?: continue
                for (i in 0 until itemList.size) {
                    val item = itemList.getJSONObject(i) ?: continue
                    val configType = item.getString("configType") ?: continue

                    // The group is created before the item is validated. A configType whose items
                    // are all invalid, or any group when recSize is 0, appears in the map with an
                    // empty list.
                    val list = groupMap.getOrPut(configType) { mutableListOf() }
                    // A full group skips further items of that type but keeps reading the other
                    // types.
                    if (list.size >= recSize) continue

                    val rawQuery = item.getString("query")
                    val displayQuery = item.getString("displayQuery")
                    val displayText = displayQuery ?: rawQuery ?: continue
                    val fillText = rawQuery ?: displayQuery ?: continue
                    if (displayText.isBlank()) continue

                    list.add(
                        AigcPromptRecommendItem(
                            item.getString("itemId") ?: "item_${fillText.hashCode()}",
                            fillText,
                            displayText,
                            item.getString("icon") ?: "",
                            parseActionType(item.getString("itemActionType"))
                        )
                    )
                }
            } catch (e: Throwable) {
                logger.error("parseItemsGroupedByConfigType card error", e)
            }
        }
        return groupMap
    }

    /**
     * Maps one recommended prompt. It returns null when prompt is null, falls back to the prompt
     * text when displayPrompt is null or empty, and always uses FILL with no icon.
     */
    private fun toPromptItem(vo: CreativePromptVOPB, index: Int): AigcPromptRecommendItem? {
        val promptText = vo.prompt ?: return null
        return AigcPromptRecommendItem(
            vo.templateId?.takeIf { it.isNotEmpty() } ?: "prompt_$index",
            promptText,
            vo.displayPrompt?.takeIf { it.isNotEmpty() } ?: promptText,
            "",
            PromptActionType.FILL,
            vo.templateId ?: ""
        )
    }

    /**
     * A null result or null promptList gives an empty list, so the callback never receives null.
     */
    private fun parseCreativePrompts(result: CreativePromptRecResultPB?): List<AigcPromptRecommendItem> {
        return result?.promptList
            ?.mapIndexedNotNull { index, vo -> toPromptItem(vo, index) }
            ?: emptyList()
    }
}

/**
 * Delivers the grouped map to the callback when run on the UI task queue.
 */
private class AllDefaultPromptsTask(
    private val callback: (Map<String, List<AigcPromptRecommendItem>>) -> Unit,
    private val groupMap: Map<String, List<AigcPromptRecommendItem>>
) : Runnable {
    override fun run() {
        callback(groupMap)
    }
}

/**
 * Reports a failed grouped fetch as an empty map.
 */
private class AllDefaultPromptsNotifyTask(
    private val callback: (Map<String, List<AigcPromptRecommendItem>>) -> Unit
) : Runnable {
    override fun run() {
        callback(emptyMap())
    }
}

/**
 * Reports a failed FetchDefaultPromptsCallback request as an empty list.
 */
private class DefaultPromptsNotifyTask(
    private val callback: (List<AigcPromptRecommendItem>) -> Unit
) : Runnable {
    override fun run() {
        callback(emptyList())
    }
}

/**
 * Delivers the list parsed by FetchDefaultPromptsCallback.
 */
private class DefaultPromptsTask(
    private val callback: (List<AigcPromptRecommendItem>) -> Unit,
    private val list: List<AigcPromptRecommendItem>
) : Runnable {
    override fun run() {
        callback(list)
    }
}

/**
 * RPC callback for guide-card results. It checks its own version against the shared counter, then
 * parses with parseGuideCardItems, limited by its own recSize field.
 */
private class FetchDefaultPromptsCallback(private val callback: (List<AigcPromptRecommendItem>) -> Unit) :
    RpcCallback<GuideCardRecResultPB>() {

    private var version:Long = 0
    private var recSize:Int = 0

    /**
     * On a current response it builds items from each card's top-level actionData or renderData
     * rather than from itemList.
     */
    override fun onSuccess(t: GuideCardRecResultPB) {
        if (version != AigcPromptRecommendRpc.version) {
            AigcPromptRecommendRpc.logger.info("fetchDefaultPrompts stale response ignored, version=$version")
            return
        }
        val items = AigcPromptRecommendRpc.parseGuideCardItems(t, recSize)
        AigcPromptRecommendRpc.logger.info("fetchDefaultPrompts success, count=${items.size}")
        AigcPromptRecommendRpc.taskExecutor.with(TaskType.UI).execute(DefaultPromptsTask(callback, items))
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)
        if (version != AigcPromptRecommendRpc.version) {
            AigcPromptRecommendRpc.logger.info("fetchDefaultPrompts stale fail ignored, version=$version")
            return
        }
        AigcPromptRecommendRpc.logger.error("fetchDefaultPrompts fail, errorCode=${error.errorCode}")
        AigcPromptRecommendRpc.taskExecutor.with(TaskType.UI).execute(DefaultPromptsNotifyTask(callback))
    }
}

/**
 * Reports a failed image prompt fetch as an empty list.
 */
private class PromptFetchRunnable(private val callback: (List<AigcPromptRecommendItem>) -> Unit) : Runnable {
    override fun run() {
        callback(emptyList<AigcPromptRecommendItem>())
    }
}

/**
 * Delivers the parsed image prompts.
 */
private class ImagePromptsTask(
    private val callback: (List<AigcPromptRecommendItem>) -> Unit,
    private val items: List<AigcPromptRecommendItem>
) : Runnable {
    override fun run() {
        callback(items)
    }
}

/**
 * Delivers fresh or cached configType prompts after a successful response.
 */
private class ConfigTypePromptsTask(
    private val callback: (List<AigcPromptRecommendItem>) -> Unit,
    private val list: List<AigcPromptRecommendItem>
) : Runnable {
    override fun run() {
        callback(list)
    }
}

private class ConfigTypePromptsFetchTask(
    private val callback: (List<AigcPromptRecommendItem>) -> Unit,
    private val cachedItems: List<AigcPromptRecommendItem>?
) : Runnable {
    /**
     * Turns a missing cache entry into an empty list, so the callback never sees null.
     */
    override fun run() = callback(cachedItems ?: emptyList())
}
