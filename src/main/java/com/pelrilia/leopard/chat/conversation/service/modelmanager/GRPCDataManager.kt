/*
 * Turns each streamed ChatResult into a MiddleSection of UI list items and passes it on.
 * addSyncData records the current query and retry count, then parseAndProcessSyncData runs
 * parseSyncData, which builds the section through addSection. addSection calls addItem once per
 * ChatItem, and addItem takes UI item factories from the uiItemFactory map, keyed by each
 * factory's simple class name. Every built section goes through the shared SectionChainManager
 * before it reaches the inherited onParseSyncDataResult callback. currentQuery and
 * currentRetryCount are written by addSyncData and read later in the same call chain, so they are
 * set before parsing starts.
 */
package com.pelrilia.leopard.chat.conversation.service.modelmanager

import android.text.TextUtils

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.pelrilia.leopard.api.ILeopardSecurityService
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.ContentType
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.rpc.model.Role
import com.pelrilia.leopard.chat.conversation.service.middle.CodeConstant
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.service.modelmanager.data.DataManager
import com.pelrilia.leopard.chat.conversation.ui.BaseChatItem
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.conversation.ui.ErrorItem
import com.pelrilia.leopard.chat.conversation.ui.LoadingItem
import com.pelrilia.leopard.chat.conversation.ui.factory.ChatTextItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.CreateWorldFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.CreativeFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.FooterListItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.HtmlItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.LbsItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.NormalFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.StatusItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.ThinkTextListItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.UiItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.UserImageFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.UserTextFactory
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.stream.StreamTextStatus
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class GRPCDataManager: DataManager() {
    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("GRPCDataManager")
    /**
     * Factories keyed by their class simple name. addItem looks them up with !!, so a key that
     * init did not register throws a NullPointerException at the lookup.
     */
    private var uiItemFactory = mutableMapOf<String, UiItemFactory>()
    /**
     * User contents of the request being answered. parseSyncData copies them onto every section,
     * and they are replaced only when addSyncData receives a non-null list.
     */
    private var currentQuery: List<Content> = mutableListOf()
    /**
     * Receives every parsed section through process and also serves abortMessage and
     * getFooterItem, so all three work on the same chain instance.
     */
    private var sectionChainManager = SectionChainManager()
    /**
     * Set by addSyncData before parsing starts, so addSection can stamp it onto each BaseChatItem
     * it builds.
     */
    private var currentRetryCount = 0

    /**
     * Registers the eleven factories that addItem looks up. Removing one here makes the matching
     * lookup fail with a NullPointerException.
     */
    init {
        uiItemFactory[StatusItemFactory::class.java.simpleName] = StatusItemFactory()
        uiItemFactory[UserTextFactory::class.java.simpleName] = UserTextFactory()
        uiItemFactory[UserImageFactory::class.java.simpleName] = UserImageFactory()
        uiItemFactory[ChatTextItemFactory::class.java.simpleName] = ChatTextItemFactory()
        uiItemFactory[FooterListItemFactory::class.java.simpleName] = FooterListItemFactory()
        uiItemFactory[ThinkTextListItemFactory::class.java.simpleName] = ThinkTextListItemFactory()
        uiItemFactory[HtmlItemFactory::class.java.simpleName] = HtmlItemFactory()
        uiItemFactory[LbsItemFactory::class.java.simpleName] = LbsItemFactory()
        uiItemFactory[CreativeFactory::class.java.simpleName] = CreativeFactory()
        uiItemFactory[CreateWorldFactory::class.java.simpleName] = CreateWorldFactory()
        uiItemFactory[NormalFactory::class.java.simpleName] = NormalFactory()
    }

    override fun abortMessage() {
        sectionChainManager.abortMessage()
    }

    /**
     * Builds the UI items for one ChatItem, and the order of the additions is the display order. A
     * user-role result yields exactly one user image or text item, and a loading-role result
     * yields one LoadingItem carrying the queryId. Any other role runs the chain below. Codes 919,
     * 930 and 927 return early, with at most a cot item in front of their own item. Otherwise
     * text, html, digital world, creative, footer and an unsupported-type fallback may all be
     * added for the same ChatItem.
     */
    open fun addItem(grpcItem: ChatItem, data: ChatResult): List<LuiItem> {
        val items = mutableListOf<LuiItem>()
        if (isUserInputType(data)) {
            // Only the image content type goes to the image factory. A null type or any other type
            // falls back to a user text item.
            if (grpcItem.type != null && grpcItem.type == ContentType.TYPE_IMAGE.type) {
                val userImageFactory = uiItemFactory[UserImageFactory::class.java.simpleName]!!
                items.add(userImageFactory.createUiItem(data, grpcItem))
            } else {
                val userTextFactory = uiItemFactory[UserTextFactory::class.java.simpleName]!!
                items.add(userTextFactory.createUiItem(data, grpcItem))
            }
        } else if (isLoadingType(data)) {
            val loadingItem = LoadingItem()
            loadingItem.queryId = data.queryId
            items.add(loadingItem)
        } else {
            // A cot item comes first in four cases: the result is an error (a code that is neither
            // 200 nor accepted by SectionHelper.isBizError), the code is 918, or the ChatItem
            // carries non-empty cot, ref or cotStep text.
            logger.info("addSection data.resultCode: ${data.resultCode}")
            // 如果是错误结果吗，构建ThinkTextListItem进行展示
            if (isErrorData(data) || data.resultCode == 918 || (grpcItem.cot != null && grpcItem.cot.isNotEmpty())
                    || (grpcItem.ref != null && grpcItem.ref.isNotEmpty()) || (grpcItem.cotStep != null && grpcItem.cotStep.isNotEmpty())
            ) {
                // When the inherited hideCotWhenNormalSnapshot flag is set, a 200 result shows no
                // realtime cot, while error and other codes still show one.
                if (hideCotWhenNormalSnapshot && data.resultCode == 200) {
                    logger.info("[CotHide] skip realtime cot queryId=${data.queryId} resultCode=${data.resultCode} itemId=${grpcItem.itemId}")
                } else {
                    logger.info("addSection: add cot item: itemId: ${grpcItem.itemId}")
                    val thinkTextListItemFactory = uiItemFactory[ThinkTextListItemFactory::class.java.simpleName]!!
                    items.add(thinkTextListItemFactory.createUiItem(data, grpcItem))
                }
            }
            // Code 919 ends the list with the LBS item, so no text, html or footer item follows
            // it.
            if (data.resultCode == 919) {
                logger.info("addSection: add lbs item: itemId: ${grpcItem.itemId}")
                val lbsItemFactory = uiItemFactory[LbsItemFactory::class.java.simpleName]!!
                items.add(lbsItemFactory.createUiItem(data, grpcItem))
                return items
            }
            if (data.resultCode == 930) {
                logger.info("addSection: SERVER_GUEST_LIMIT_930 item: itemId: ${grpcItem.itemId}")
                val normalFactory = uiItemFactory[NormalFactory::class.java.simpleName]!!
                items.add(normalFactory.createUiItem(data, grpcItem))
                // Besides the NormalFactory item, code 930 asks the account service to check login
                // for the scene_grpc scene.
                AccountManagerService.checkAndLogin("scene_grpc", null)
                return items
            }
            // Code 927 gets the same NormalFactory item as 930 but no login check.
            if (data.resultCode == 927) {
                logger.info("addSection: add creative limit item: itemId: ${grpcItem.itemId}")
                val normalFactory = uiItemFactory[NormalFactory::class.java.simpleName]!!
                items.add(normalFactory.createUiItem(data, grpcItem))
                return items
            }
            logger.info("addSection: add normal item: itemId: ${grpcItem.itemId}")
            // 922：上报非法用户行为
            if (data.resultCode == 922) {
                // The report goes out only if an ILeopardSecurityService component is registered.
                // Items are still built as usual after it.
                logger.info("addSection: error code 922")
                val securityService: ILeopardSecurityService? = ComponentService.get(ILeopardSecurityService::class.java)
                securityService?.triggerIllegalUserAction("mainChat", mapOf("code" to "922", "itemId" to grpcItem.itemId.toString(), "message" to data.resultMsg))
            }
            // 文字数据
            if (grpcItem.content != null && grpcItem.content.isNotEmpty() && grpcItem.type == "text") {
                // Plain text needs non-empty content and the exact type text.
                val chatTextItemFactory = uiItemFactory[ChatTextItemFactory::class.java.simpleName]!!
                items.add(chatTextItemFactory.createUiItem(data, grpcItem))
            }
            // html and flash
            if ((grpcItem.type == "html" || grpcItem.type == "flashApp") && (!grpcItem.content.isNullOrEmpty() || grpcItem.tool.isNotEmpty() || !TextUtils.isEmpty(grpcItem.ref))) {
                // Html and flashApp items are built when any one of content, tool or ref is
                // non-empty, so a tool-only item still renders.
                logger.info("addSection: add html item: itemId: ${grpcItem.type}, toolLen=${grpcItem.tool.length}, contentLen=${grpcItem.content?.length}")
                val htmlItemFactory = uiItemFactory[HtmlItemFactory::class.java.simpleName]!!
                items.add(htmlItemFactory.createUiItem(data, grpcItem))
            }

            // A digitalWorld item needs non-empty content.
            if (grpcItem.content != null && grpcItem.content.isNotEmpty() && grpcItem.type == "digitalWorld") {
                logger.info("addSection: add create world item: itemId: ${grpcItem.type}")
                val createWorldFactory = uiItemFactory[CreateWorldFactory::class.java.simpleName]!!
                items.add(createWorldFactory.createUiItem(data, grpcItem))
            }
            // creative
            if (shouldAddCreativeItem(grpcItem)) {
                logger.info("addSection: add creative item: itemId: ${grpcItem.type}")
                val creativeFactory = uiItemFactory[CreativeFactory::class.java.simpleName]!!
                items.add(creativeFactory.createUiItem(data, grpcItem))
            }
            // 如果子项有反馈数据，则添加反馈项
            if (data.feedbackData?.entries != null && data.feedbackData?.entries?.size!! > 0) {
                // feedbackData belongs to the whole result, and addSection calls addItem with the
                // same result for each ChatItem. So every ChatItem of a result with feedback
                // entries gets its own footer item.
                logger.info("addSection: add footer item: itemId: ${grpcItem.itemId}")
                val footerListItemFactory = uiItemFactory[FooterListItemFactory::class.java.simpleName]!!
                items.add(footerListItemFactory.createUiItem(data, grpcItem))
            }
            // 未知item类型降级处理
            if (!isSupportItemType(grpcItem.type)) {
                // Types outside CodeConstant.SUPPORT_ITEM_TYPES get a completed, non-streaming
                // text item holding getUnSupportText(). unSupportType keeps the type, which
                // HistoryDataManager.handleUnSupportItem later checks against the supported list.
                logger.info("combineSection, addUnknownItem type= ${grpcItem}.type")
                val item = ChatTextListItem()
                item.textPrintStatus = StreamTextStatus.COMPLETED
                item.content = getUnSupportText()
                item.history = false
                item.query = ArrayList()
                item.queryId = data.queryId
                // The id is built from the queryId; for example, queryId q1 gives content_q1.
                item.itemId = "content_" + data.queryId
                item.sessionId = data.sessionId
                item.grpcItemId = grpcItem.itemId.toString()
                item.ref = null
                item.hasNext = false
                item.isDelta = false
                item.type = "text"
                // 写入当前不识别item类型
                item.unSupportType = grpcItem.type
                items.add(item)
            }
        }

        return items
    }

    /**
     * Placeholder shown for unsupported item types. The method is open, so subclasses can replace
     * the text.
     */
    open fun getUnSupportText(): String {
        return "[请用更高版本的客户端查看]"
    }

    /**
     * True for a creative type with non-empty content, and also for streamMusic even when its
     * content is empty.
     */
    fun shouldAddCreativeItem(grpcItem: ChatItem): Boolean {
        return CodeConstant.ITEM_CREATIVE_TYPES.contains(grpcItem.type) &&  (grpcItem.content.isNotEmpty() || grpcItem.type == "streamMusic")
    }

    /**
     * Builds one section keyed by the queryId. An assistant error result becomes a single
     * ErrorItem. A finished result with no chat items becomes a finish section whose extInfo is
     * copied from the result. Anything else adds the items of every ChatItem, in order.
     */
    open fun addSection(data: ChatResult): MiddleSection {
        logger.info("addSection, currentRetryCount: $currentRetryCount")
        val section = MiddleSection()
        section.resultCode = data.resultCode
        section.sectionId = data.queryId
        section.sessionId = data.sessionId
        section.sceneCode = data.sceneCode
        if (isErrorData(data) && data.role == Role.ASSISTANT.type) {
            logger.info("addSection: add error item: $data")
            val grpcItem = ErrorItem()
            grpcItem.code = data.resultCode
            grpcItem.message = data.resultMsg
            section.items.add(grpcItem)
        } else {
            // finish 信号
            if (data.finished && (data.chatList == null || data.chatList.isEmpty())) {
                logger.info("addSection: chatlist is empty, add finished")
                val extInfo = mutableMapOf<String, String>()
                // A null entries list still yields a finish section, just with an empty extInfo
                // map.
                if (data.extInfo.entries == null) {
                    logger.info("addSection: extInfo is null")
                    return SectionHelper.createFinishSection(data.queryId, extInfo)
                }
                data.extInfo.entries?.forEach { entity -> extInfo[entity.key] = entity.value }
                return SectionHelper.createFinishSection(data.queryId, extInfo)
            }
            // 正常数据
            for (chatItem in data.chatList) {
                val items = addItem(chatItem, data)
                    items.forEach { luiItem ->
                        if (luiItem is BaseChatItem) {
                            // Stamps the retry count set by the latest addSyncData call onto each
                            // chat item.
                            luiItem.retryTime = currentRetryCount
                        }
                    }
                section.items.addAll(items)
            }
        }
        return section
    }

    /**
     * Entry point for each streamed result. It stores the query and retry state first, then
     * parses, unless chatList is null; in that case nothing is emitted.
     */
    override fun addSyncData(data: ChatResult, currentQuery: List<Content>?, retryCount: Int) {
        logger.debug("addSyncData: data: $data")
        // A null query keeps the previous one, so results that carry no query still get the
        // earlier query on their sections.
        if (currentQuery != null) {
            this.currentQuery = currentQuery
        }
        this.currentRetryCount = retryCount
        if (data.chatList == null) {
            logger.info("addSyncData: chatList is null queryId: ${data.queryId}")
            return
        }
        parseAndProcessSyncData(data, data.queryId)
    }

    open override fun getFooterItem(): LuiItem? {
        return sectionChainManager.footerItem
    }

    fun getSectionChainManager(): SectionChainManager {
        return sectionChainManager
    }

    /**
     * Example: 200 is never an error, and any other code counts as one unless
     * SectionHelper.isBizError accepts it.
     */
    fun isErrorData(data: ChatResult): Boolean {
        return data.resultCode != 200 && !SectionHelper.isBizError(data.resultCode)
    }

    open fun isSupportItemType(itemType: String): Boolean {
        return CodeConstant.SUPPORT_ITEM_TYPES.contains(itemType)
    }

    fun isUserInputType(data: ChatResult): Boolean {
        return data.role == Role.USER.toString()
    }

    private fun isLoadingType(data: ChatResult): Boolean {
        return data.role == Role.LOADING.toString()
    }

    override fun onDestroy() {
        logger.info(" onDestroy")
    }

    /**
     * Any Throwable from parsing is caught, so a bad result only logs and emits nothing. Sections
     * reach the callback with the given queryId, and a null callback drops them.
     */
    open fun parseAndProcessSyncData(data: ChatResult, queryId: String) {
        try {
            val sections = parseSyncData(data)
            sections.forEach { section ->
                onParseSyncDataResult?.invoke(queryId, section)
            }
        } catch (th: Throwable) {
            logger.error("parseSyncData error: ${th.message}", th)
        }
    }

    /**
     * Always returns a list with exactly one section. The section is completed with the current
     * query and result fields before sectionChainManager.process sees it.
     */
    open fun parseSyncData(data: ChatResult): MutableList<MiddleSection> {
        return mutableListOf<MiddleSection>().also {
            val section = addSection(data).apply {
                this.currentQuery = this@GRPCDataManager.currentQuery
                this.resultCode = data.resultCode
                this.sessionId = data.sessionId
                this.sceneCode = data.sceneCode
            }
            sectionChainManager.process(data, section)
            it.add(section)
        }
    }
}
