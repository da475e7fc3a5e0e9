package com.pelrilia.leopard.chat.element

import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.cognicore.biz.service.rpc.content.result.GuideCardRecResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.callbacks7.HomeHelloCapsuleRunnable
import com.pelrilia.leopard.chat.input.KeyboardWatcher
import com.pelrilia.leopard.chat.model.ActionData
import com.pelrilia.leopard.chat.model.Attachment
import com.pelrilia.leopard.chat.model.CardTemplate
import com.pelrilia.leopard.chat.model.ItemGroupInfo
import com.pelrilia.leopard.chat.model.KeyboardItem
import com.pelrilia.leopard.chat.model.RenderData
import com.pelrilia.leopard.chat.model.TagItemData
import com.pelrilia.leopard.chat.model.WelcomeCardModel
import com.pelrilia.leopard.chat.widget.CapsuleGroupView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.utils.UiHandler

/**
 * 胶囊推荐 V2：胶囊展示、GuideCardRec 解析与刷新。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class HomeHelloCapsuleViewV2Manager(private val chatPage: ChatPage) : IHomeHelloViewManager {

    val logger = Logger("HomeHelloCapsuleView")

    private var showHelloCapsuleViewV2: CapsuleGroupView? = null

    /** KeyboardWatcher 监听器 */
    private lateinit var listener: KeyboardWatcher.KeyboardStateListener

    /** 待执行的恢复重试任务，销毁时从胶囊视图上移除 */
    private var pendingRestoreRetryRunnable: Runnable? = null

    /**
     * Read in onResume so a refresh is not started while a request is in flight.
     */
    @Volatile
    var isRpcStart = false

    /**
     * Set by pause, by a new chat, or by a resume before any RPC; cleared in onResume when a
     * refresh is skipped.
     */
    private var isFirstShowRecommendQuery = false

    /**
     * 最近一次发起首页推荐卡 RPC 的时间戳（ms），onResume 中用于避免短时间内重复刷新。
     */
    @Volatile
    private var lastRpcStartTime: Long = 0L

    /**
     * The click is handled first, then logged, then tracked.
     */
    fun onCapsuleRecommendClick(cardTemplate: CardTemplate) {
        onCapsuleClick(cardTemplate)
        logger.info("onCapsuleClick cardTemplate=$cardTemplate")
        trackCapsuleClick(cardTemplate)
    }

    fun onCapsuleRenderFail(renderRequestTs: Long, renderDataSource: String) {
        finishCapsuleRenderFailMonitor(renderRequestTs)
        // Only a failed cache_first render marks the cache-first refresh gate ready, with 0L and
        // reason cache_render_fail. Other sources only finish the monitor.
        if (renderDataSource == "cache_first") {
            markCacheFirstRefreshGateReady(0L, "cache_render_fail")
        }
    }

    fun onCapsuleRenderSuccess(
        model: WelcomeCardModel,
        renderRequestTs: Long,
        renderDataSource: String,
        showWithoutAnimation: Boolean
    ) {
        // The monitor is finished first, using the request timestamp, before the cache-first gate,
        // keyboard height and upload-recommend hiding steps run.
        finishCapsuleRenderSuccessMonitor(model, renderRequestTs)
        markCacheFirstGateAfterRenderSuccess(renderDataSource, showWithoutAnimation)
        updateKeyboardHeightAfterCapsuleRender()
        hideCapsuleWhenUploadRecommendShowing()
    }

    override fun onDestroy() {
        logger.info("onDestroy")
        // The pending retry is removed from the capsule view before the reference is dropped, so
        // it cannot run after destroy.
        pendingRestoreRetryRunnable?.let { r -> showHelloCapsuleViewV2?.removeCallbacks(r) }
        pendingRestoreRetryRunnable = null
        // The singleton watcher keeps the listener until it is unregistered here.
        KeyboardWatcher.getInstance().unregister(listener)
    }

    override fun onPause() {
        logger.info("onPause")
        // Any pause arms one refresh check for the next onResume.
        isFirstShowRecommendQuery = true
    }

    override fun onResume() {
        logger.info("onResume")
        //刷新昵称
        showHelloCapsuleViewV2?.let { capsule ->
            if (capsule.visibility == View.VISIBLE) {
                // The nickname is refreshed only when the capsule is visible.
                capsule.showNickName()
            }
        }
        // 胶囊已显示且需要刷新：不在 RPC 请求中，且距上次发起已超过 2 秒，才发起新的刷新
        if (showHelloCapsuleViewV2?.visibility == View.VISIBLE && isFirstShowRecommendQuery) {
            val elapsed = System.currentTimeMillis() - lastRpcStartTime
            // A refresh starts only when no request is in flight and either none has ever started
            // or at least 2000 ms have passed since the last one. For example, a start at 10000
            // and a resume at 11500 give elapsed 1500, so the refresh is skipped.
            if (!isRpcStart && (lastRpcStartTime <= 0 || elapsed >= 2000L)) {
                refreshHomeHelloViewWithoutAnim()
                return
            }
            logger.info("skip refreshHomeHelloViewWithoutAnim onResume, isRpcStart=$isRpcStart, elapsed=${elapsed}ms")
            // A skipped refresh clears the flag, so later resumes do nothing until onPause or a
            // new chat sets it again.
            isFirstShowRecommendQuery = false
            return
        }
        // 尚未发起过 RPC 时，标记为需要刷新
        if (lastRpcStartTime == 0L) {
            isFirstShowRecommendQuery = true
        }
    }

    override fun onResumeStartHomeHelloAnimation(isNewChat: Boolean) {
        logger.info("onResumeStartHomeHelloAnimation isNewChat=$isNewChat")
        if (isNewChat) {
            // A new chat always arms the refresh flag and queries again, without checking the
            // 2-second gap used in onResume.
            isFirstShowRecommendQuery = true
            homeHelloViewRecommendQuery()
        }
    }

    /**
     * 解析 ActionData
     */
    fun parseActionData(
        actionDataJson: JSONObject,
        contentId: String
    ): ActionData {
        // Every missing string field becomes "", so ActionData holds no nulls for these fields.
        val appActionUrl = actionDataJson.getString("appActionUrl") ?: ""
        val webActionUrl = actionDataJson.getString("webActionUrl") ?: ""
        val displayQuery = actionDataJson.getString("displayQuery") ?: ""
        val query = actionDataJson.getString("query") ?: ""
        val icon = actionDataJson.getString("icon") ?: ""
        val itemId = actionDataJson.getString("itemId") ?: ""
        val warmup = actionDataJson.getString("warmup") ?: ""
        val shadowWord = actionDataJson.getString("shadowWord") ?: ""

        val attachmentList = mutableListOf<Attachment>()
        val attachmentListArray = actionDataJson.getJSONArray("attachmentList")
        if (attachmentListArray != null) {
            // Null entries are skipped. Missing attachment fields become empty strings.
            for (i in 0 until attachmentListArray.size) {
                val attachmentJson = attachmentListArray.getJSONObject(i)
                if (attachmentJson != null) {
                    attachmentList.add(
                        Attachment(
                            type = attachmentJson.getString("type") ?: "",
                            fileId = attachmentJson.getString("fileId") ?: "",
                            fileUrl = attachmentJson.getString("fileUrl") ?: "",
                            action = attachmentJson.getString("action") ?: ""
                        )
                    )
                }
            }
        }

        val itemList = parseKeyboardItemList(actionDataJson.getJSONArray("itemList"))
        val itemGroupList = parseItemGroupInfoList(actionDataJson.getJSONArray("itemGroupList"))

        return ActionData(
            appActionUrl = appActionUrl,
            webActionUrl = webActionUrl,
            displayQuery = displayQuery,
            query = query,
            icon = icon,
            itemId = itemId,
            warmup = warmup,
            contentId = contentId,
            shadowWord = shadowWord,
            attachmentList = attachmentList,
            itemList = itemList,
            itemGroupList = itemGroupList,
        )
    }

    /**
     * 解析 ItemGroupInfo 列表
     */
    fun parseItemGroupInfoList(itemGroupListArray: JSONArray?): List<ItemGroupInfo> {
        // A null or empty array returns an empty list without looping.
        if (itemGroupListArray == null || itemGroupListArray.isEmpty()) {
            return emptyList()
        }

        val itemGroupList = mutableListOf<ItemGroupInfo>()
        // Null entries are skipped, so the result can be shorter than the array.
        for (i in 0 until itemGroupListArray.size) {
            val itemGroupJson = itemGroupListArray.getJSONObject(i)
            if (itemGroupJson != null) {
                val title = itemGroupJson.getString("title") ?: ""
                val playType = itemGroupJson.getString("playType") ?: ""
                val itemIdList = itemGroupJson.getString("itemIdList") ?: ""

                itemGroupList.add(
                    ItemGroupInfo(
                        title = title,
                        playType = playType,
                        itemIdList = itemIdList
                    )
                )
            }
        }

        return itemGroupList
    }

    /**
     * 从 itemList 项解析 imageCount：支持字符串（如 "0"）或数字，解析失败时返回 0。
     */
    fun parseItemListImageCount(itemJson: JSONObject): Int {
        val imageCountRaw = itemJson.getString("imageCount")
        if (imageCountRaw != null && imageCountRaw.isNotEmpty()) {
            // A non-empty string that is not an integer, such as "2.5" or "abc", gives 0 and does
            // not fall through to the numeric read.
            return imageCountRaw.toIntOrNull() ?: 0
        }
        // 字符串为空时，尝试按数字解析
        return runCatching { itemJson.getIntValue("imageCount") }.getOrElse { 0 }
    }

    /**
     * 解析 KeyboardItem 列表
     */
    fun parseKeyboardItemList(itemListArray: JSONArray?): List<KeyboardItem> {
        if (itemListArray == null || itemListArray.isEmpty()) {
            return emptyList()
        }

        val itemList = mutableListOf<KeyboardItem>()
        for (i in 0 until itemListArray.size) {
            val itemJson = itemListArray.getJSONObject(i)
            if (itemJson != null) {
                itemList.add(parseSingleKeyboardItem(itemJson))
            }
        }

        return itemList
    }

    fun parseSingleKeyboardItem(itemJson: JSONObject): KeyboardItem {
        val attachmentListInItem = mutableListOf<Attachment>()
        val attachmentListInItemArray = itemJson.getJSONArray("attachmentList")
        if (attachmentListInItemArray != null) {
            for (j in 0 until attachmentListInItemArray.size) {
                val attJson = attachmentListInItemArray.getJSONObject(j)
                if (attJson != null) {
                    attachmentListInItem.add(
                        Attachment(
                            type = attJson.getString("type") ?: "",
                            fileId = attJson.getString("fileId") ?: "",
                            fileUrl = attJson.getString("fileUrl") ?: "",
                            action = attJson.getString("action") ?: ""
                        )
                    )
                }
            }
        }
        val itemDisplayQuery = itemJson.getString("displayQuery") ?: ""
        val itemQuery = itemJson.getString("query") ?: ""
        val itemIcon = itemJson.getString("icon") ?: ""
        val itemType = itemJson.getString("itemType") ?: ""
        val itemItemId = itemJson.getString("itemId") ?: ""
        val itemWarmup = itemJson.getString("warmup") ?: ""
        val itemItemActionType = itemJson.getString("itemActionType") ?: ""
        val itemConfigType = itemJson.getString("configType") ?: ""
        val itemOriginalImageUrl = itemJson.getString("originalImageUrl") ?: ""
        val itemVisualResultUrl = itemJson.getString("visualResultUrl") ?: ""
        val itemBgImageUrl = itemJson.getString("bgImageUrl") ?: ""
        val itemVisualName = itemJson.getString("visualName") ?: ""
        val itemImageCount = parseItemListImageCount(itemJson)
        val itemFileType = itemJson.getString("fileType") ?: ""
        val itemToast = itemJson.getString("toast") ?: ""
        val itemModelParam = itemJson.getString("modelParam") ?: ""

        return KeyboardItem(
            displayQuery = itemDisplayQuery,
            query = itemQuery,
            icon = itemIcon,
            itemType = itemType,
            itemId = itemItemId,
            attachmentList = attachmentListInItem,
            warmup = itemWarmup,
            itemActionType = itemItemActionType,
            configType = itemConfigType,
            originalImageUrl = itemOriginalImageUrl,
            bgImageUrl = itemBgImageUrl,
            visualResultUrl = itemVisualResultUrl,
            visualName = itemVisualName,
            imageCount = itemImageCount,
            fileType = itemFileType,
            toast = itemToast,
            modelParam = itemModelParam,
        )
    }

    /**
     * 解析 contentCardItem 的 templateData，仅处理 IMAGE_ICON_TEXT 渲染类型或 ACTIVE_L2_VIEW 动作类型，
     * 注意 renderData 中的 itemList 与 actionData 中的 itemList 做区分，二者会合并。
     */
    fun parseTemplateData(contentCardItemVOPB: ContentCardItemVOPB): CardTemplate? {
        try {
            val templateJson = JSON.parseObject(contentCardItemVOPB.templateData)
            val renderType = templateJson?.getString("renderType") ?: ""
            val actionType = templateJson?.getString("actionType") ?: ""

            // The card passes if either type matches. An unknown renderType with actionType
            // ACTIVE_L2_VIEW is still parsed. A null parse result yields two empty types and
            // returns here, so templateJson is non-null below.
            if (renderType != "IMAGE_ICON_TEXT" && actionType != "ACTIVE_L2_VIEW") {
                return null
            }

            val renderDataJson = templateJson.getJSONObject("renderData")
            val renderData = if (renderDataJson != null) {
                val tagItemList = mutableListOf<TagItemData>()
                val tagItemListArray = renderDataJson.getJSONArray("tagItemList")
                if (tagItemListArray != null) {
                    for (i in 0 until tagItemListArray.size) {
                        val tagItemJson = tagItemListArray.getJSONObject(i)
                        if (tagItemJson != null) {
                            tagItemList.add(
                                TagItemData(
                                    tagId = tagItemJson.getString("tagId") ?: "",
                                    title = tagItemJson.getString("title") ?: "",
                                    fatigue = tagItemJson.getString("fatigue") ?: "",
                                    lightIcon = tagItemJson.getString("lightIcon") ?: "",
                                    darkIcon = tagItemJson.getString("darkIcon") ?: "",
                                    startTime = tagItemJson.getString("startTime") ?: "",
                                    endTime = tagItemJson.getString("endTime") ?: ""
                                )
                            )
                        }
                    }
                }

                val extInfo: JSONObject =
                    renderDataJson.getJSONObject("extInfo") ?: JSONObject()

                RenderData(
                    lightBgImageUrl = renderDataJson.getString("lightBgImageUrl") ?: "",
                    darkBgImageUrl = renderDataJson.getString("darkBgImageUrl") ?: "",
                    lightIcon = renderDataJson.getString("lightIcon") ?: "",
                    darkIcon = renderDataJson.getString("darkIcon") ?: "",
                    title = renderDataJson.getString("title") ?: "",
                    tagItemList = tagItemList,
                    extInfo = extInfo,
                    itemGroupList = parseItemGroupInfoList(renderDataJson.getJSONArray("itemGroupInfo"))
                )
            } else {
                null
            }

            val parsedActionType = templateJson.getString("actionType") ?: ""

            val actionData = templateJson.getJSONObject("actionData")?.let {
                parseActionData(it, contentCardItemVOPB.contentId)
            }

            // This reads renderData's itemList, separate from actionData's itemList. A missing
            // renderData gives an empty list here.
            val renderDataItemList = parseKeyboardItemList(renderDataJson?.getJSONArray("itemList"))
            val finalActionData =
                mergeActionDataWithRenderKeyboardItems(actionData, renderDataItemList, contentCardItemVOPB.contentId)

            return CardTemplate(
                renderType = renderType,
                renderData = renderData,
                actionType = parsedActionType,
                actionData = finalActionData
            )
        } catch (e: Throwable) {
            // Any failure while parsing is logged with the raw templateData, and this card becomes
            // null instead of throwing to the caller.
            logger.error("parseTemplateData error, templateData=" + contentCardItemVOPB.templateData, e)
            return null
        }
    }

    // 记录是否已经通过 SP 缓存直接渲染过卡片
    @Volatile
    var spImmediateRendered = false

    fun performSpImmediateRender(pb: GuideCardRecResultPB) {
        // The flag is set before assembleData, so it is already true during this render.
        spImmediateRendered = true
        val isGuestMode = AccountManagerService.isGuestMode()
        // A null user id is passed to the monitor as an empty string.
        startSpImmediateMonitor(isGuestMode, AccountManagerService.getUserId() ?: "")
        // The cache render is tagged with the source "sp_immediate".
        assembleData(pb, "sp_immediate", true)
    }

    /**
     * 将胶囊渲染后的重活投递到主线程消息队列中延后执行。
     */
    fun postDeferredCapsuleHeavyWork() {
        // The runnable holds this manager and runs after the messages already queued on the main
        // thread.
        UiHandler.post(HomeHelloCapsuleRunnable(this))
    }

    /**
     * 缓存渲染后安排网络刷新：有延迟时挂到宿主上延迟执行，否则插到主线程队列最前。
     */
    fun postNetworkRefreshAfterCache(schedule: NetworkRefreshSchedule) {
        // Only a positive delay uses the host's postDelayed. Zero or negative delays go to the
        // front of the main queue, ahead of messages already waiting.
        if (schedule.delayMs > 0L) {
            schedule.host.postDelayed(schedule.runnable, schedule.delayMs)
            return
        }
        UiHandler.postAtFrontOfQueue(schedule.runnable)
    }
}
