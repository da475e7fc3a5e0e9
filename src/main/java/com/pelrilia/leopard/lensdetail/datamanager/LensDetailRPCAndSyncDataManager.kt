/*
 * Turns live and stored ChatResult records for a lens detail page into MiddleSection objects that
 * hold display items. Live data takes this path: addSyncData, parseAndProcessSyncData,
 * parseSyncData, addSection, addItem. The section is then run through the SectionChainManager and
 * handed to onParseSyncDataResult. History goes straight through addSection. addItem makes loading
 * placeholders for LOADING results and otherwise maps the rpc and sync parts of a
 * LensDetailGenerationResult to items, using the lens factory or the chat factories depending on
 * isAmaOrFunFact. State shared across calls is currentQuery, the per-instance imageIndex and
 * lastRpcRefListStr, which holds an rpc reference list back until a final sync result merges it.
 */
package com.pelrilia.leopard.lensdetail.datamanager

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.rpc.model.Role
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.modelmanager.SectionChainManager
import com.pelrilia.leopard.chat.conversation.service.modelmanager.data.DataManager
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.ErrorItem
import com.pelrilia.leopard.chat.conversation.ui.factory.ChatTextItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.StatusItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.ThinkTextListItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.UiItemFactory as ChatUiItemFactory
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.stream.StreamTextStatus
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.constant.LensDetailCategoryConstants
import com.pelrilia.leopard.lensdetail.model.BizContentReference
import com.pelrilia.leopard.lensdetail.model.LensDetailGenerationResult
import com.pelrilia.leopard.lensdetail.ui.factory.LensDetailItemFactory
import com.pelrilia.leopard.lensdetail.ui.factory.UiItemFactory
import com.pelrilia.leopard.lensdetail.util.LensDetailManager
import com.pelrilia.leopard.lensdetail.util.ListUtil
import com.pelrilia.leopard.lensdetail.util.SyncUtils
import com.pelrilia.leopard.lensdetail.view.ErrorLayoutView
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale

/**
 * LensDetailRPCAndSyncDataManager Data reception and processing manager
 *
 * @param isAmaOrFunFact true for the AMA / fun fact card page
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailRPCAndSyncDataManager constructor(
    private val isAmaOrFunFact: Boolean,
    private val multiResult: Boolean,
    private val keyParam: Map<String, String>? = null
) : DataManager() {
    private val logger = (ServiceLoader.findGlobalService(Logger::class)).tag("LensDetailRPCAndSyncDataManager")


    /**
     * Keyed by a fixed string, and addItem and addSection look it up with !!, so the entry
     * registered in init must stay under exactly that key.
     */
    private val uiItemFactory: MutableMap<String, UiItemFactory> = LinkedHashMap()
    /**
     * Keyed by each factory's simple class name; addItem reads the think and text factories with
     * !!, so renaming a registered class changes its key in step.
     */
    private val chatUIItemFactory: MutableMap<String, ChatUiItemFactory> = LinkedHashMap()

    /**
     * Replaced only when addSyncData receives a non-null list, so a null argument keeps the
     * previous query; parseSyncData copies it onto every section it builds.
     */
    private var currentQuery: List<Content> = ArrayList()

    /**
     * Picked once per manager in 0 to 99999, so the loading header and later sync headers of the
     * same page share one index.
     */
    private val imageIndex = (100000 * Math.random()).toInt() // Random index passed to the sync title header

    /**
     * Cleared on every LOADING result, filled when an rpc reference list is not shown for its show
     * type, and read and cleared by the first final, non-cache sync result with references.
     */
    private var lastRpcRefListStr = "" // 防止rpc和sync ref重复展示，暂存一下，sync有的话清空，没有的话取一下来补充

    /**
     * Chain processor applied to each parsed section
     */
    private val sectionChainManager = SectionChainManager()

    /**
     * Registers every factory that addItem and addSection fetch with !!; a missing entry there
     * would throw on first use.
     */
    init {
        uiItemFactory["LensDetailItemFactory"] = LensDetailItemFactory()

        chatUIItemFactory[StatusItemFactory::class.java.simpleName] = StatusItemFactory()
        chatUIItemFactory[ChatTextItemFactory::class.java.simpleName] = ChatTextItemFactory()
        chatUIItemFactory[ThinkTextListItemFactory::class.java.simpleName] = ThinkTextListItemFactory()

    }


    /**
     * Does nothing, so aborting a message leaves lastRpcRefListStr and currentQuery as they are.
     */
    override fun abortMessage() {
    }

    /**
     * Whether the result code marks a failure
     */
    private fun isErrorData(data: ChatResult): Boolean {
        // Any code other than 200 counts as an error, including other 2xx codes.
        return data.resultCode != 200
    }

    /**
     * Determine whether the content is loading
     */
    private fun isLoadingType(data: ChatResult): Boolean {
        // Compares the role string with the text form of Role.LOADING, so a null role is never
        // loading.
        return Role.LOADING.toString() == data.role
    }

    /**
     * Builds display items for one result in a fixed top-to-bottom order. A LOADING result gives
     * one placeholder; otherwise rpc items come first (only off the AMA page) and sync items
     * follow, so a result carrying both parts yields both groups in one list.
     */
    fun addItem(data: ChatResult): List<LuiItem> {
        val items = arrayListOf<LuiItem>()
        val mFactory = uiItemFactory["LensDetailItemFactory"]!!
        logger.info("addItem: ${data.role} ==== ${isLoadingType(data)}")
        if (isLoadingType(data)) { // Loading
            // A new query starts, so a reference list held from an earlier rpc result must not
            // leak into this query's sync merge.
            lastRpcRefListStr = ""
            var category = ""
            var intentId = ""
            var queryContent = ""
            var queryIcon = ""
            // Any Any?.toString() on a missing key gives the text "null", not an empty string, so
            // the header then receives "null" as query content or icon.
            data.customData?.let {
                category = it["category"].toString()
                intentId = it["intentId"].toString()
                queryContent = it["queryContent"].toString()
                queryIcon = it["queryIcon"].toString()
            }
            logger.info("addItem isLoadingType intentId " + intentId + " category " + category)

            if (isAmaOrFunFact) {
                items.add(mFactory.createSyncTitleHeaderItem(queryContent, queryIcon, imageIndex, false))
            } else {
                items.add(mFactory.createSkeletonItem(true))
            }

        } else {
            // Outside the LOADING case the result must carry a LensDetailGenerationResult under
            // "data"; addSection only calls this after checking that.
            val content = data.customData!!["data"] as LensDetailGenerationResult
            val rpcResult = content.rpcResult
            val syncResult = content.syncResult
            if (!isAmaOrFunFact && rpcResult != null) {
                // Rpc output is marked as a whole result rather than a delta.
                data.delta = false
                var category: String? = ""
                // category stays "" when there is no encyclopedia result and may become null from
                // it; both values reach the show-type checks below.
                rpcResult.encyclopediaResult?.let {
                    category = it.category
                    items.add(getTitleInfoItem(category, mFactory, data))
                    if (!ListUtil.isEmpty(rpcResult.encyclopediaResult?.props)) {
                        getPropertyItem(category, mFactory, data)?.let { item ->
                            items.add(item)
                        }
                    }
                }
                if ("POP_UP" == rpcResult.generationActivityInfo?.actionType) {
                    rpcResult.generationActivityInfo?.popupInfo?.let {
                        items.add(mFactory.createAntForestEnergyItem(rpcResult.generationActivityInfo))
                        logger.info("createAntForestEnergyItem")
                    }
                }

                if (rpcResult.itemResult != null) {
                    // With multiResult the page already shows a title, so only the related product
                    // item is added.
                    if (!multiResult) { // 标题已存在,则不用展示标题
                        items.add(mFactory.createTitleHeaderItem(null, false))

                        logger.info("createTitleHeaderItem")
                    }
                    // keyParam may be absent or lack the key; either way the product item gets "".
                    val entityName = keyParam?.get("entityName")?:""
                    items.add(mFactory.createRelatedProductItem(data, false, entityName))
                    logger.info("createRelatedProductItem")
                }

                val pageInfo = rpcResult.encyclopediaResult?.pageInfo

                // The similar species entry must be non-empty and not the literal empty JSON array
                // "[]".
                if (rpcResult.encyclopediaResult?.pageInfo != null && !TextUtils.isEmpty(pageInfo!!["similarSpecies"]) && "[]" != pageInfo["similarSpecies"]) {
                    items.add(mFactory.createSimilarSpecialListItem(data))
                    logger.info("createSimilarSpecialListItem")
                }
                if (rpcResult.encyclopediaResult != null && !TextUtils.isEmpty(rpcResult.encyclopediaResult?.conciseComment)) {
                    items.add(mFactory.createEvaluateItem(data))
                    logger.info("createEvaluateItem")
                }
                // By operator precedence this reads (video non-empty and not "[]") or sound
                // non-empty; either shows media at once, otherwise a sync loading animation may be
                // shown for the show type and category.
                if (rpcResult.encyclopediaResult?.pageInfo != null && (!TextUtils.isEmpty(pageInfo!!["video"]) && "[]" != pageInfo["video"] || !TextUtils.isEmpty(pageInfo["sound"]))) {
                    items.add(mFactory.createSyncItem(data, false))
                    logger.info("rpc createSyncItem chatItem")
                } else if (LensDetailManager.needShowLoadSyncByShowType(rpcResult.showType, category)) { // 需要动画时-》加载动画
                    items.add(mFactory.createSyncLoadingItem(data, true))
                    logger.info("rpc createSyncLoadingItem show=true")
                }

                // A non-empty rpc reference list is shown now only if the show type allows it;
                // otherwise it is kept as raw JSON text for the sync merge below.
                if (rpcResult.encyclopediaResult != null && !TextUtils.isEmpty(rpcResult.encyclopediaResult!!.refList) && "[]" != rpcResult.encyclopediaResult!!.refList) {
                    if (LensDetailManager.needShowRpcRefenerceByShowType(rpcResult.showType, category)) {
                        logger.info("rpc createRefenerceSourceItem ")
                        items.add(mFactory.createRefenerceSourceItem(data))
                    } else {
                        logger.info("cache rpc refList ")

                        lastRpcRefListStr = rpcResult.encyclopediaResult?.refList!!
                    }
                }

            }

            // Sync output is handled whether or not rpc output was added above.
            if (syncResult != null) {
                logger.info("createSyncItem2:")

                if (isAmaOrFunFact) {
                    // On the AMA page sync output goes through the chat item factories instead of
                    // the lens factory.
                    val chatItem = SyncUtils.convert2ChatItem(syncResult)
                    if (!TextUtils.isEmpty(syncResult.queryContent)) {
                        items.add(mFactory.createSyncTitleHeaderItem(syncResult.queryContent, syncResult.queryIcon, imageIndex, false))
                    }

                    data.delta = false
                    // The think list item is added for any error code, or when the chat item
                    // carries reasoning, references or reasoning steps.
                    if (isErrorData(data) || chatItem.cot.isNullOrEmpty().not() || chatItem.ref.isNullOrEmpty().not() || chatItem.cotStep.isNullOrEmpty().not()) {
                        logger.info("addSection: add cot item: itemId: " + chatItem.itemId)
                        items.add(chatUIItemFactory[ThinkTextListItemFactory::class.java.simpleName]!!.createUiItem(data, chatItem))
                    }

                    logger.info("addSection: add normal item: itemId: " + chatItem.itemId)
                    // Body text is added only for items of type "text" with content.
                    if (chatItem.content.isNullOrEmpty().not() && chatItem.type == "text") {
                        items.add(chatUIItemFactory[ChatTextItemFactory::class.java.simpleName]!!.createUiItem(data, chatItem))
                    }

                    logger.info("ama&fun_fact syncResult " + JSON.toJSONString(syncResult))
                } else {
                    // Off the AMA page each sync result first adds a loading item with show=false,
                    // then the sync content item.
                    items.add(mFactory.createSyncLoadingItem(data, false))
                    logger.info("sync createSyncLoadingItem show=false thread=" + Thread.currentThread().name)
                    items.add(mFactory.createSyncItem(data, false))
                    // References are shown only on the last chunk (hasNext false) and only when
                    // the sync list is non-empty.
                    if (!syncResult.hasNext && syncResult.refList != null) {
                        if (ListUtil.isEmpty(syncResult.refList).not()) {
                            logger.info("sync createRefenerceSourceItem")
                            var rpcList: List<BizContentReference>? = null
                            // A cached sync result neither reads nor clears the held rpc list, so
                            // it stays for a later non-cache result.
                            if (!syncResult.cache && TextUtils.isEmpty(lastRpcRefListStr).not()) {
                                rpcList = JSON.parseObject(lastRpcRefListStr, object : TypeReference<List<BizContentReference>>() {})
                                lastRpcRefListStr = ""
                            }
                            // Rpc entries go first and duplicates by url keep the first seen.
                            // Example: rpc urls [a, b] plus sync urls [b, c] gives [a, b, c], with
                            // b taken from rpc.
                            if (ListUtil.isEmpty(rpcList).not()) {
                                val listMerge = rpcList!! + syncResult.refList!!
                                val set = HashSet<String>()
                                val listAfterMerge: MutableList<BizContentReference> = ArrayList()
                                for (bizContentReference in listMerge) {
                                    if (set.add(bizContentReference.url)) {
                                        listAfterMerge.add(bizContentReference)
                                    }
                                }
                                // The merged list replaces syncResult.refList so the reference
                                // item built next from data shows it.
                                syncResult.refList = listAfterMerge.toList()
                            }
                            items.add(mFactory.createRefenerceSourceItem(data))
                        }
                    }
                    logger.info("sync createSyncItem chatItem thread=" + Thread.currentThread().name)
                }


            }

        }

        return items
    }

    /**
     * Builds one section for a result. Error results get a single error or loading item and return
     * early; otherwise the items come from addItem, and a result that is neither loading nor
     * carries a LensDetailGenerationResult gives an empty section.
     */
    fun addSection(data: ChatResult): MiddleSection {

        val middleSection = MiddleSection()
        // Starts from the result code; a non-empty sync memo overrides it to 4001 on the section
        // only, while the error checks below still read data.resultCode.
        middleSection.resultCode = data.resultCode


        data.customData?.let {
            if (it["data"] != null && it["data"] is LensDetailGenerationResult) {
                val content = it["data"] as LensDetailGenerationResult


                val syncResult = content.syncResult
                if(!TextUtils.isEmpty(syncResult?.memo)){
                    middleSection.resultCode = 4001
                }
            }
        }


        middleSection.sectionId = data.queryId
        middleSection.sessionId = data.sessionId
        logger.info("addSection, currentRetryCount: sectionId=" + middleSection.sectionId + " resultCode=" + middleSection.resultCode)

        // Error handling is decided by data.resultCode alone, not by the 4001 override above.
        if (isErrorData(data)) {
            logger.error("addSection: add error item: ${data.resultCode} ${JSON.toJSONString(data.customData)}")


            // The AMA page always shows a plain ErrorItem with the code and message.
            if (isAmaOrFunFact) {
                val item = ErrorItem()
                item.code = data.resultCode
                item.message = data.resultMsg

                middleSection.items.add(item)
                return middleSection
            } else {
                // Without a LensDetailGenerationResult under "data", this falls through like a
                // result with neither part.
                val content = data.customData!!["data"] as? LensDetailGenerationResult
                if (content?.syncResult != null) {
                    val mFactory = uiItemFactory["LensDetailItemFactory"]!!
                    middleSection.items.add(mFactory.createSyncLoadingItem(data, false))
                    return middleSection
                } else if (content?.rpcResult != null) {
                    val mFactory = uiItemFactory["LensDetailItemFactory"]!!
                    middleSection.items.add(mFactory.createRpcErrorItem(ErrorLayoutView.ErrorType.DATA, false))
                    return middleSection
                }

            }

        }
        // LOADING results need no payload, so they reach addItem without the type check used on
        // the next branch.
        if (isLoadingType(data)) {
            logger.info("isLoadingType")
            val items = addItem(data)
            middleSection.items.addAll(items)
        } else if (data.customData != null && data.customData!!["data"] != null && data.customData!!["data"] is LensDetailGenerationResult) {
            val items = addItem(data)
            middleSection.items.addAll(items)
        }
        return middleSection
    }

    /**
     * Updates the stored query and processes the result at once; retryCount is not used here.
     */
    override fun addSyncData(data: ChatResult, currentQuery: List<Content>?, retryCount: Int) {
        logger.debug("addSyncData: data: $data")

        currentQuery?.let {
            this.currentQuery = it
        }

        // The result's own queryId is passed as the callback key, even when parseSyncData later
        // replaces sectionId with a retry id.
        parseAndProcessSyncData(data, data.queryId)
    }

    /**
     * The manager never supplies a footer.
     */
    override fun getFooterItem(): LuiItem? {
        return null
    }


    /**
     * Picks the property layout from the category mode: merge mode shows none and returns null,
     * concise, paragraph and detail each have their own item, and any other mode falls to the
     * muscle layout. mFactory must be non-null except in merge mode.
     */
    fun getPropertyItem(category: String?, mFactory: UiItemFactory?, data: ChatResult): LuiItem? {
        val categoryMode = LensDetailManager.getCategoryMode(category)
        logger.error("getPropertyItem category: $categoryMode $category")
        if (categoryMode == LensDetailCategoryConstants.CATEGORY_MERGE) { //合并模式不展示属性
            return null
        } else if (categoryMode == LensDetailCategoryConstants.CATEGORY_CONCISE) { //本质精简
            val item = mFactory!!.createParamInfoConciseItem(data, false)
            logger.info("createParamInfoConciseItem category=$category")
            return item
        } else if (categoryMode == LensDetailCategoryConstants.CATEGORY_PARAGRAPH) { //本质段落
            val item = mFactory!!.createParamInfoParagraphsItem(data, false)
            logger.info("createParamInfoParagraphsItem category=$category")
            return item
        } else if (categoryMode == LensDetailCategoryConstants.CATEGORY_DETAIL) { //参数原始列表
            val item = mFactory!!.createParamInfoItem(data, false)
            logger.info("createParamInfoItem category=$category")
            return item
        } else {//参数等级肌肉
            val item = mFactory!!.createParamInfoMuscleItem(data, false)
            logger.info("createParamInfoMuscleItem category=$category")
            return item
        }

    }

    /**
     * Turns on the title animation when the category, lowercased, is "ip" or "plant", or when
     * ALCOHOL_LIST contains the category exactly as given; null or empty gives false. Example:
     * "Plant" gives true.
     */
    fun getTitleInfoItem(category: String?, mFactory: UiItemFactory, data: ChatResult): LuiItem {
        val showAnimation = if (!TextUtils.isEmpty(category)) { //传入的值有可能为null
            category!!.lowercase(Locale.ROOT) == "ip" || category.lowercase(Locale.ROOT) == "plant" || LensDetailCategoryConstants.ALCOHOL_LIST.contains(category)
        } else {
            false
        }
        logger.info("getTitleInfoItem category=$category showAnimation=$showAnimation")
        return mFactory.createTitleInfoItem(data, false, showAnimation)
    }

    /**
     * Only logs; no state is released or reset.
     */
    override fun onDestroy() {
        logger.error("onDestroy")
    }


    /**
     * Delivers each parsed section to onParseSyncDataResult, if set, under queryId. Any Throwable
     * while parsing is logged and swallowed, so a bad result yields no callback.
     */
    fun parseAndProcessSyncData(data: ChatResult, queryId: String) {
        try {
            val bizstreams = parseSyncData(data)

            for (sectionDTO in bizstreams) {
                onParseSyncDataResult?.invoke(queryId, sectionDTO)
            }
        } catch (e: Throwable) {
            logger.error("parseSyncData error: " + e.message, e)
        }
    }

    /**
     * Rebuilds stored results as finished sections, skipping any that produce no items.
     */
    fun parseHistoryData(datas: ArrayList<ChatResult>): ArrayList<MiddleSection> {
        val result = ArrayList<MiddleSection>()

        for (data in datas) {
            // Marked finished before building so items are made in their final state.
            data.finished = true
            val middleSection = addSection(data)
            val size = middleSection.items.size
            if (size <= 0) {
                continue
            }

            // Only the last item, when it is a ChatListItem, is updated: it shows an abort when
            // the stored result did not succeed, and its text is marked fully printed so no
            // streaming runs.
            val chatListItem = middleSection.items[size - 1]
            if (chatListItem is ChatListItem) {
                chatListItem.isUserAbort = !data.success
                logger.error("parseHistoryData ChatListItem :item=$chatListItem")
                chatListItem.textPrintStatus = StreamTextStatus.COMPLETED
            }

            result.add(middleSection)
        }

        return result
    }

    /**
     * Always returns a single section; the list form matches the caller's loop.
     */
    fun parseSyncData(data: ChatResult): List<MiddleSection> {
        logger.debug("parseSyncData: $data")
        val result: MutableList<MiddleSection> = ArrayList()
        val section = addSection(data)
        section.currentQuery = currentQuery

        // customData must be non-null here; a non-empty retrySectionId replaces the section id
        // after addSection has set it from queryId.
        data.customData!!.let {
            if (it["retrySectionId"] != null && !TextUtils.isEmpty(it["retrySectionId"].toString())) {
                section.sectionId = it["retrySectionId"].toString()
            }
        }

        // The chain runs last, so it sees the final section id, the copied query and all items.
        sectionChainManager.process(data, section)

        result.add(section)

        return result
    }

}
