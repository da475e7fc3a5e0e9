/*
 * Rebuilds chat history pages into MiddleSections and merges them into a shared LuiList.
 * appendHistoryDataInUIThread groups ChatContentVOPB entries by queryId and lets combineSection
 * turn each entry into items through the add* helpers and their factories.
 * appendHistoryBySectionV2 then merges sections that are already rendered through mergeSection and
 * the shouldMerge* helpers, and places new sections by the create time of their user items. State
 * is shared across calls: updateLuiList must set luiList before any append, and currentScene,
 * chatTime and lastQuery are overwritten as history loads.
 */
package com.pelrilia.leopard.chat.conversation.service.modelmanager

import com.pelrilia.leopard.history.HistoryCallbackTask
import com.pelrilia.leopard.history.HistoryFunctionTask
import com.pelrilia.leopard.history.HistoryLoadTask
import com.pelrilia.leopard.history.HistoryRefreshTask
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppConvert
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadataHelper
import com.pelrilia.leopard.chat.conversation.model.flash.OriginAuthor
import com.pelrilia.leopard.chat.conversation.model.flash.RelatedBizIdHelper
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCot
import com.pelrilia.leopard.chat.conversation.rpc.model.Role
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB
import com.pelrilia.leopard.chat.conversation.service.middle.CodeConstant
import com.pelrilia.leopard.chat.conversation.service.middle.CotHideSwitch
import com.pelrilia.leopard.chat.conversation.service.middle.FlashAppConstant
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.BaseChatItem
import com.pelrilia.leopard.chat.conversation.ui.BaseUserItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreateWorldItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeBaseItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.ChatTextListItem
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.conversation.ui.factory.ChatTextItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.CreateWorldFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.CreativeFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.FooterListItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.HtmlItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.ThinkTextListItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.UiItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.UserImageFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.UserTextFactory
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.chat.stream.HotSpot
import com.pelrilia.leopard.chat.stream.StreamTextStatus
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.person.UserProfileHelper
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.appwall.list.AppWallFavoriteCache
import com.pelrilia.leopard.chat.lui.api.id
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.section

/**
 * 历史 COT 是否应该保留
 * 
 * 业务规则：
 * - 用户主动终止（isUserAbort=true）且服务端未推送最终 COT（hasServerFinalContent=false）→ 保留历史 COT
 * - 用户主动终止（isUserAbort=true）但服务端已推送内容（hasServerFinalContent=true）→ 清掉历史 COT，只保留最终回答
 * - 任务非 SUCCESS 且非用户终止 → 保留历史 COT
 * - 其他情况 → 不保留历史 COT
 *
 * @param isUserAbort 是否为用户主动终止
 * @param isResultSuccess 当前任务结果是否为 SUCCESS
 * @param hasServerFinalContent 服务端是否已经推送了内容
 */
internal fun shouldPreserveHistoryCot(isUserAbort: Boolean, isResultSuccess: Boolean, hasServerFinalContent: Boolean): Boolean {
    // Example: abort true, success false and content pushed true gives false, so the cot is
    // dropped. Abort false and success false gives true, whatever the content flag is.
    return (!isUserAbort && !isResultSuccess) || (isUserAbort && !hasServerFinalContent)
}

/**
 * @Description 历史数据分发模型
 **/
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Single shared instance, so all history loading uses the same luiList, factories and scene.
 * Methods that dereference luiList with !! throw until updateLuiList has run.
 */
object HistoryDataManager {

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("HistoryDataManager")

    /**
     * Rendered list that history is merged into. updateLuiList replaces it, and combineSection
     * reads it to find sections already on screen.
     */
    private var luiList: LuiList? = null
    /**
     * Keys are factory simple names. Only the eight factories registered in init exist, and the
     * add* helpers look them up with !!.
     */
    private var uiItemFactory: MutableMap<String, UiItemFactory> = mutableMapOf()
    /**
     * Read once, when the object is first used. When true, the shouldMerge helpers push the new
     * item into the rendered section in the cases noted on each.
     */
    private val renderAppendConfig: Boolean = ConfigHelper.isHistoryRenderAppend()
    /**
     * Read once from config. When true, combineSection clears the cot of every ThinkTextListItem
     * in a section that received an html item.
     */
    private val historyCotReset: Boolean =
        ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LP_HISTORY_COT_RESET", false)

    /**
     * Id of the last rendered section. The dispatch helpers at the end set it, and updateLuiList
     * clears it.
     */
    private var lastQuery: String = ""

    private val ITEM_TYPE_TEXT_INPUT = "text_input"      // 纯字符数据
    private val ITEM_TYPE_COMPLEX_QUERY = "complex_query"      // 复合提问，可带附件
    private val ITEM_TYPE_FILE_INPUT = "file_input"        // 文件

    /**
     * 记录当前场景
     */
    private var currentScene: String = ComponentScene.SCENE_MAIN_CHAT.scene

    /**
     * Unlike GRPCDataManager, no status, LBS or normal factory is registered here.
     */
    init {
        uiItemFactory[ChatTextItemFactory::class.java.simpleName] = ChatTextItemFactory()
        uiItemFactory[FooterListItemFactory::class.java.simpleName] = FooterListItemFactory()
        uiItemFactory[ThinkTextListItemFactory::class.java.simpleName] = ThinkTextListItemFactory()
        uiItemFactory[HtmlItemFactory::class.java.simpleName] = HtmlItemFactory()
        uiItemFactory[UserTextFactory::class.java.simpleName] = UserTextFactory()
        uiItemFactory[UserImageFactory::class.java.simpleName] = UserImageFactory()
        uiItemFactory[CreativeFactory::class.java.simpleName] = CreativeFactory()
        uiItemFactory[CreateWorldFactory::class.java.simpleName] = CreateWorldFactory()
    }

    /**
     * 添加content Item
     */
    fun addContentItem(data: ChatRecordQueryResultPB, chat: ChatContentVOPB): LuiItem? {
        // Returns a history text item only for non-empty content of type text. Every other entry
        // yields null, which combineSection skips.
        logger.info("addContentItem, data = ${data.hashCode()}, chat = ${chat.hashCode()}")
        if (chat.content?.isNotEmpty() == true && (chat.itemType == "text")) {
            // 如果不为空的文本内容
            val uiFactory = uiItemFactory[ChatTextItemFactory::class.java.simpleName]
            return uiFactory!!.createHistoryUiItem(data, chat)
        }
        logger.info("addContentItem, return null")
        return null
    }

    /**
     * 添加cot Item
     */
    fun addCotItem(data: ChatRecordQueryResultPB, chat: ChatContentVOPB): LuiItem? {
        logger.info("addCotItem, data = ${data.hashCode()}, chat = ${chat.hashCode()}")
        // A 200 entry with no cot, ref or cotStep yields no item. An entry with any other
        // resultCode continues even when all three are empty.
        if (data.resultCode == 200 && TextUtils.isEmpty(chat.cot) && TextUtils.isEmpty(chat.ref) && chat.cotStep.isNullOrEmpty()) {
            logger.info("addCotItem, return null")
            return null
        }

        // CotHide: 开关开启时，只保留出错或用户中断的历史 cot
        if (CotHideSwitch.isOn(currentScene) && shouldSkipHistoryCot(chat)) {
            logger.info("[CotHide] skip history cot queryId=${chat.queryId} resultCode=${data.resultCode}")
            return null
        }

        // Reached when the switch is off for currentScene, or when shouldSkipHistoryCot keeps the
        // cot, such as one whose parsed resultCode is not 200.
        val uiFactory = uiItemFactory[ThinkTextListItemFactory::class.java.simpleName]
        return uiFactory!!.createHistoryUiItem(data, chat)
    }

    /**
     * 添加 CreateWorld item
     */
    fun addCreateWorldItem(data: ChatRecordQueryResultPB, chat: ChatContentVOPB): LuiItem? {
        // Only a digitalWorld entry with non-empty content produces a world card.
        logger.info("addCreateWorldItem, data = ${data.hashCode()}, chat = ${chat.hashCode()}")
        if (chat.content?.isNotEmpty() == true && (chat.itemType == "digitalWorld")) {
            // 如果不为空的文本内容
            val uiFactory = uiItemFactory[CreateWorldFactory::class.java.simpleName]
            return uiFactory!!.createHistoryUiItem(data, chat)
        }
        logger.info("addCreateWorldItem, return null")
        return null
    }

    /**
     * 添加Creative item
     */
    fun addCreativeItem(data: ChatRecordQueryResultPB, chat: ChatContentVOPB): LuiItem? {
        // Creative types come from CodeConstant.ITEM_CREATIVE_TYPES. Unlike
        // GRPCDataManager.shouldAddCreativeItem, empty content yields null here, streamMusic
        // included.
        logger.info("addCreativeItem, data = ${data.hashCode()}, chat = ${chat.hashCode()}")
        if (chat.content?.isNotEmpty() == true && (chat.itemType in CodeConstant.ITEM_CREATIVE_TYPES)) {
            // 如果不为空的文本内容
            val uiFactory = uiItemFactory[CreativeFactory::class.java.simpleName]
            return uiFactory!!.createHistoryUiItem(data, chat)
        }
        logger.info("addCreativeItem, return null")
        return null
    }

    /**
     * 添加 footer Item
     */
    fun addFooterItem(data: ChatRecordQueryResultPB, chat: ChatContentVOPB, firstPage: Boolean): LuiItem? {
        // The test is on feedbackData's string form, so any non-null feedbackData whose toString
        // is non-empty produces a footer.
        logger.info("addFooterItem, data = ${data.hashCode()}, chat = ${chat.hashCode()}")
        if (chat.feedbackData?.toString()?.isNotEmpty() == true) {
            // 如果不为空的反馈数据
            val uiFactory = uiItemFactory[FooterListItemFactory::class.java.simpleName]
            return uiFactory!!.createHistoryUiItem(data, chat)
        }
        logger.info("addFooterItem, return null")
        return null
    }

    /**
     * 添加html item
     */
    fun addHtmlItem(data: ChatRecordQueryResultPB, chat: ChatContentVOPB): LuiItem? {
        // Html and flashApp need non-empty content here, whereas the streaming addItem also
        // accepts a tool or ref alone.
        logger.info("addHtmlItem, data = ${data.hashCode()}, chat = ${chat.hashCode()}")
        if (chat.content?.isNotEmpty() == true && (chat.itemType == "html" || chat.itemType == "flashApp")) {
            // 如果不为空的html内容
            val uiFactory = uiItemFactory[HtmlItemFactory::class.java.simpleName]
            return uiFactory!!.createHistoryUiItem(data, chat)
        }
        logger.info("addHtmlItem, return null")
        return null
    }

    /**
     * 添加用户图片
     */
    fun addUserImageItem(data: ChatRecordQueryResultPB, chat: ChatContentVOPB): MutableList<LuiItem> {
        // Produces at most one UserImageItem, holding every image attachment of a user
        // complex_query entry. An entry without a role or without extInfo entries returns an empty
        // list at once.
        if (chat.role == null) {
            return mutableListOf()
        }
        if (chat.extInfo?.entries.isNullOrEmpty()) {
            return mutableListOf()
        }

        logger.info("addUserImageItem, itemType = ${chat.itemType}, content = ${chat.content}")
        val list: MutableList<LuiItem> = mutableListOf()
        var newList: MutableList<ImageContent> = ArrayList()

        // imageAction ends up as the action of the last attachment parsed, image or not. It
        // decides whether a contentQuote is built.
        var imageAction: String? = ""
        if (TextUtils.equals(chat.role, Role.USER.type)) {
            if (TextUtils.equals(chat.itemType, ITEM_TYPE_COMPLEX_QUERY)) {
                chat.extInfo.entries.forEach { entry ->
                    if (TextUtils.equals(entry.key, "attachmentList")) {
                        try {
                            // The attachmentList value is a JSON array. A parse error or a
                            // non-string value is caught and logged, and images collected before
                            // it are kept.
                            val jsonArray = JSON.parseArray(entry.value as String)
                            if (jsonArray != null && jsonArray.isNotEmpty()) {
                                jsonArray.forEachIndexed { i, _ ->
                                    val subObject = jsonArray.getJSONObject(i)
                                    val fileId = subObject.getString("fileId")
                                    val fileUrl = subObject.getString("fileUrl")
                                    val type = subObject.getString("type")
                                    imageAction = subObject.getString("action")
                                    // Only attachments whose type is exactly image are kept, but
                                    // other types still overwrite imageAction above.
                                    if (type == "image") {
                                        logger.info("addUserImageItem, fileId = $fileId, fileUrl = $fileUrl")
                                        val imageContent = ImageContent()
                                        imageContent.imageCloudId = fileId
                                        imageContent.imagePublicUrl = fileUrl
                                        newList.add(imageContent)
                                    }
                                }
                            }
                        } catch (error: Throwable) {
                            logger.info("addUserImageItem, e = $error")
                        }
                    }
                }
            }
        }

        if (!newList.isNullOrEmpty()) {
            // The id comes from queryId with 0 appended; for example, q1 is passed to createId as
            // q10.
            val id: String = UserImageItem.createId(chat.queryId + 0)
            val imageStr: String = JSON.toJSONString(newList)

            val item = UserImageItem()
            item.imageStr = imageStr
            item.itemId = id
            item.isHistory = true
            item.createTime = chat.chatTime
            item.sessionId = chat.sessionId
            item.queryId = chat.queryId
            item.sceneCode = chat.sceneCode
            // The quote records the creation type mapped from the action, and only the first
            // image, even when several were collected.
            if (!TextUtils.isEmpty(imageAction)) {
                val contentQuote = Content.Quote()
                logger.info("addUserImageItem, find action = $imageAction")
                contentQuote.creationType = getCreateType(imageAction!!)
                try {
                    contentQuote.attachmentList.add(AttachmentVOPB().apply {
                        this.fileId = newList[0].imageCloudId
                        this.fileUrl = newList[0].imagePublicUrl
                        this.action = imageAction
                        this.type = "image"
                    })
                } catch (error: Throwable) {
                    logger.info("addUserImageItem, e = $error")
                }
                item.contentQuote = contentQuote
            }
            list.add(item)
        }
        return list
    }

    /**
     * 添加用户提问 item
     */
    fun addUserItem(data: ChatRecordQueryResultPB, chat: ChatContentVOPB): LuiItem? {
        // Returns a user text item only for a USER-role entry of type text_input, complex_query or
        // file_input with non-empty content. A complex_query with only attachments therefore gets
        // an image item from addUserImageItem but no text item.
        if (chat.role == null) {
            return null
        }
        if (chat.content.isNullOrEmpty()) {
            return null
        }

        if (TextUtils.equals(chat.role, Role.USER.type) && isHistoryUserQueryType(chat.itemType)) {
            logger.info("addUserItem, content = ${chat.content}")
            val uiFactory = uiItemFactory[UserTextFactory::class.java.simpleName]
            return uiFactory!!.createHistoryUiItem(data, chat)
        }

        return null
    }

    // 按 section 追加历史消息：sectionId 已渲染的合并数据，否则追加显示
    fun appendHistoryBySection(
        recyclerview: RecyclerView?,
        sections: ArrayList<MiddleSection>,
        firstPage: Boolean,
        isMerge: Boolean,
        call: (String) -> Unit
    ) {
        // Without isMerge, only the first section is checked against the rendered list, and
        // first() needs sections to be non-empty. If that section is rendered, its items are
        // pushed into it and the rest are added. Otherwise all sections are added, with the view
        // hidden on the first page until HistoryRefreshTask runs. With isMerge, an empty list
        // takes everything, and a non-empty list merges rendered ids and adds the rest.
        logger.info("appendHistoryDataInUIThread, isMerge = $isMerge  sections size = ${sections.size}")
        if (!isMerge) {
            // 非合并：先处理第一个 section
            val section = sections.first()
            // 已渲染同 id 的 section 时，直接把 item 推进去
            val renderSection = luiList!!.getSectionById(section.sectionId)
            if (renderSection != null) {
                logger.info("appendHistoryDataInUIThread, isMerge = false first push")
                section.items.forEach {
                    renderSection.pushItem(it)
                }
                // The first section is removed so its items are not added a second time as a new
                // section.
                sections.removeAt(0)
                luiList!!.addAll(SectionHelper.convertSections(sections), firstPage)
            } else {
                logger.info("appendHistoryDataInUIThread, isMerge = false  addAll")
                // The view stays hidden from here until the HistoryRefreshTask posted below runs
                // on a later turn of the UI message queue.
                if (firstPage && null != recyclerview) {
                    recyclerview.visibility = View.INVISIBLE
                }
                luiList!!.addAll(SectionHelper.convertSections(sections), firstPage)
                if (firstPage && null != recyclerview) {
                    recyclerview.post(HistoryRefreshTask(recyclerview))
                }
            }
        } else {
            // luiList 为空时直接 addAll
            if (luiList!!.section.isEmpty()) {
                // With nothing rendered, every section is new, so no per-id lookup is needed.
                logger.info("appendHistoryDataInUIThread, isMerge = $isMerge , luiList getSection is empty addAll")
                luiList!!.addAll(SectionHelper.convertSections(sections), firstPage)
                if (firstPage && null != recyclerview) {
                    recyclerview.post(HistoryCallbackTask(call))
                }
            } else {
                //判断section是否存在了
                val sectionAppend = arrayListOf<MiddleSection>()
                val sectionUpdate = arrayListOf<MiddleSection>()
                // The split is finished before anything is merged or added, so the lookups only
                // see sections rendered before this call.
                sections.forEach {
                    //拿着新消息里面的sectionId去 luiList 里面找一个section出来
                    val findFirstSection = luiList!!.getSectionById(it.sectionId)
                    if (findFirstSection == null) {
                        sectionAppend.add(it)
                    } else {
                        //如果有值，说明已经存在渲染好的section了
                        sectionUpdate.add(it)
                    }
                }

                sectionUpdate.forEach {
                    logger.info("appendHistoryDataInUIThread, other , findFirstSection not null  mergeSection")
                    mergeSection(luiList!!.getSectionById(it.sectionId) as DefaultSection, it)
                }
                if (sectionAppend.isNotEmpty()) {
                    // New sections are added with the flag set to true, the same flag
                    // appendSections passes when inserting at a position.
                    luiList!!.addAll(SectionHelper.convertSections(sectionAppend), true)
                    if (firstPage && null != recyclerview) {
                        recyclerview.post(HistoryFunctionTask(call))
                    }
                }
            }
        }
    }

    /**
     * 合并 追加 历史数据
     */
    fun appendHistoryBySectionV2(
        recyclerview: RecyclerView?,
        sections: ArrayList<MiddleSection>,
        firstPage: Boolean,
        isMerge: Boolean,
        call: (String) -> Unit
    ) {
        // Called by appendHistoryDataInUIThread. Sections with rendered ids are merged first, then
        // new sections are placed. They go in all at once into an empty list, at index 1 when
        // isMerge is false, or by user create time when isMerge is true. The view is hidden on the
        // first page only when there is something new to add, and the posted HistoryLoadTask
        // follows.
        val sectionAppend = ArrayList<MiddleSection>()
        val sectionUpdate = ArrayList<MiddleSection>()
        sections.forEach {
            //拿着新消息里面的sectionId去 luiList 里面找一个section出来
            val findFirstSection = luiList!!.getSectionById(it.sectionId)
            if (findFirstSection == null) {
                sectionAppend.add(it)
            } else {
                //如果有值，说明已经存在渲染好的section了
                sectionUpdate.add(it)
            }
        }

        logger.info(
            "appendHistoryDataInUIThread, isMerge = $isMerge " +
                    " sections size = ${sections.size}, sectionAppend size = ${sectionAppend.size}, " +
                    "sectionUpdate size = ${sectionUpdate.size}, sectionUpdate size = ${sectionUpdate.size}"
        )

        sectionUpdate.forEach {
            logger.info("appendHistoryDataInUIThread, other , findFirstSection not null  mergeSection")
            mergeSection(luiList!!.getSectionById(it.sectionId) as DefaultSection, it)
        }

        if (sectionAppend.isNotEmpty()) {
            if (firstPage && null != recyclerview) {
                recyclerview.visibility = View.INVISIBLE
            }

            // luiList 为空时直接 addAll
            if (luiList!!.section.isEmpty()) {
                // An empty list means no section matched, so sections and sectionAppend hold the
                // same entries here.
                luiList!!.addAll(SectionHelper.convertSections(sections), true)
            } else {
                logger.info("appendHistoryDataInUIThread, other , luiList getSection not empty addAll by position, isMerge = $isMerge")
                if (!isMerge) {
                    // Without merging, new sections go in at index 1, behind whatever section is
                    // rendered first.
                    luiList!!.addAll(SectionHelper.convertSections(sectionAppend), true, 1)
                } else {
                    try {
                        // Section 1, the second section, gives the earliest rendered time. With
                        // only one section, that section is used instead. A section without a
                        // BaseUserItem counts as time 0.
                        val firstRenderSection = luiList!!.section.getOrNull(1) ?: luiList!!.section.first()
                        val firstRenderCreateTime =
                            ((firstRenderSection as LuiSection).items.findLast { it is BaseUserItem } as? BaseUserItem)?.createTime ?: 0L
                        logger.info("addAll by position firstRenderCreateTime = $firstRenderCreateTime")
                        val lastRenderCreateTime =
                            (luiList!!.section.last().items.findLast { it is BaseUserItem } as? BaseUserItem)?.createTime ?: 0L

                        logger.info("addAll by position lastRenderCreateTime = $lastRenderCreateTime")

                        // Server times come from the last user item of the first and last new
                        // sections. A section without user items counts as 0.
                        val firstServerCreateTime = getCreateTime(sectionAppend.first())
                        val lastServerCreateTime = getCreateTime(sectionAppend.last())
                        logger.info("addAll by position firstServerCreateTime = $firstServerCreateTime, lastServerCreateTime = $lastServerCreateTime")
                        // Example: rendered user times 100, 200 and 300 follow a divider. New
                        // times 400 to 450 go after everything. New times 10 to 50 go in at index
                        // 1, since 50 is below 100. New times 150 to 160 fall through to
                        // findAppendPosition.
                        if (firstServerCreateTime > lastRenderCreateTime) {
                            appendSections(luiList!!, SectionHelper.convertSections(sectionAppend), false, 0)
                        } else if (lastServerCreateTime < firstRenderCreateTime) {
                            appendSections(luiList!!, SectionHelper.convertSections(sectionAppend), true, 1)
                        } else {
                            // With those sections, findAppendPosition(160) returns 1, the section
                            // at 100, so the new sections are inserted at 2, between 100 and 200.
                            val position = findAppendPosition(lastServerCreateTime, luiList!!) + 1
                            appendSections(luiList!!, SectionHelper.convertSections(sectionAppend), true, position)
                        }
                    } catch (error: Exception) {
                        // A failure while placing leaves the new sections out of the list for this
                        // call, and only the log records it.
                        logger.error("appendHistoryDataInUIThread, other , luiList getSection not empty addAll by position error", error)
                    }
                }
            }
            // Posted only when new sections were added, the same condition under which the view
            // was hidden above.
            if (firstPage && null != recyclerview) {
                recyclerview.post(HistoryLoadTask(recyclerview, call))
            }
        }
    }

    /**
     * 合并 追加 历史数据
     */
    fun appendHistoryDataInUIThread(
        recyclerview: RecyclerView?,
        scene: String,
        data: ChatRecordQueryResultPB,
        firstPage: Boolean,
        isMerge: Boolean,
        call: (String) -> Unit
    ) {
        // 记录当前场景
        currentScene = scene

        // With isMerge, flash-app favorite states are copied into AppWallFavoriteCache before any
        // item is built. A failure there is logged and loading goes on.
        if (isMerge) {
            runCatching {
                filterRPCHistory(data)
            }.onFailure {
                logger.error("appendHistoryDataInUIThread, filterRPCHistory error, e = ${it.message}", it)
            }
        }

        val chatContentList = data.chatList
        // A null or empty chatList returns with only currentScene and, when merging, the favorite
        // cache changed.
        if (chatContentList == null) {
            logger.info("appendHistoryDataInUIThread, data.chatList is null")
            return
        }
        if (chatContentList.isEmpty()) {
            logger.info("appendHistoryDataInUIThread, data.chatList is empty")
            return
        }

        // The profile is read once and serves as the author of every HtmlItem that has none.
        val profile = AccountManagerService.getUserProfile()
        logger.info("appendHistoryDataInUIThread, data = ${data.chatList.size}, firstPage = $firstPage, isMerge = $isMerge")
        // chatTime takes the first entry's time on every call, and a null chatTime there throws.
        chatTime = data.chatList.first().chatTime!!
        val sections = arrayListOf<MiddleSection>()

        // Entries sharing a queryId build one section: the first entry creates it and later
        // entries are combined into it, so a user entry and its reply entries end up together.
        // isLast is true for each entry whose hashCode equals the last entry's hashCode.
        chatContentList.forEachIndexed { index, chatContentVOPB ->
            if (chatContentVOPB != null && !chatContentVOPB.queryId.isNullOrEmpty()) {
                logger.info("forEachIndexed history, chatContentVOPB queryId=${chatContentVOPB.queryId}, position = $index")
            }
            val sectionId = chatContentVOPB.queryId
            var findFirstSection = findSection(sectionId, sections)
            if (findFirstSection == null) {
                logger.info("appendHistoryDataInUIThread, new section")
                val newSection = MiddleSection()
                // A failing combineSection is logged, and the partly filled section is still
                // added.
                try {
                    combineSection(
                        newSection,
                        data, chatContentVOPB, firstPage,
                        chatContentVOPB.hashCode() == chatContentList.last().hashCode(), true
                    )
                } catch (e: Exception) {
                    logger.error("appendHistoryDataInUIThread, combineSection error, e = ${e.message}", e)
                }
                logger.info("forEachIndexed history, new section id=${newSection.sectionId}")
                sections.add(newSection)
                findFirstSection = newSection
            } else {
                try {
                    combineSection(
                        findFirstSection,
                        data, chatContentVOPB, firstPage,
                        chatContentVOPB.hashCode() == chatContentList.last().hashCode(), true
                    )
                } catch (e: Exception) {
                    logger.error("appendHistoryDataInUIThread, new section combineSection error, e = ${e.message}", e)
                }
            }
            // Runs after every entry over all items of the current section. So an HtmlItem added
            // by an earlier entry gets its metadata rebuilt each time another entry joins the
            // section.
            findFirstSection.items.forEach {
                if (it is HtmlItem) {
                    logger.info("appendHistoryDataInUIThread, new section set metadata")
                    // 为 HtmlItem 生成历史 metadata
                    val metadata = FlashMetadataHelper.createHistoryData(it.isAppInFR)
                    // createTime is set to 0 and script, package and prompt are blanked. Summary,
                    // description, instance id and relatedBizId come from the item.
                    metadata.createTime = 0L
                    metadata.mainScript = ""
                    metadata.packageUrl = ""
                    metadata.prompt = ""
                    metadata.relatedBizId = RelatedBizIdHelper.assembleRelatedBizId(it)
                    metadata.summary = ExtInfoHelper.findFlashAppExtInfo(it, FlashAppConstant.HISTORY_ARTIFACT_SUMMARY)
                    metadata.artifactDesc =
                        ExtInfoHelper.findFlashAppExtInfo(it, FlashAppConstant.HISTORY_ARTIFACT_DESC)
                    metadata.originInstanceId = ExtInfoHelper.findFlashAppExtInfo(it, "appInstanceId")
                    it.metadata = metadata
                    // A missing author is filled from the signed-in user's profile, with empty
                    // strings for null fields, plus svipMemberFlag and signature entries.
                    if (it.originAuthor == null) {
                        logger.info("appendHistoryDataInUIThread, new section set originAuthor, queryId = ${it.id}")
                        val originAuthor = OriginAuthor()
                        originAuthor.userId = profile.userId ?: ""
                        originAuthor.alipayUserId = profile.alipayUserId ?: ""
                        originAuthor.avatar = profile.avatar ?: ""
                        originAuthor.nickName = profile.nickname ?: ""
                        originAuthor.gender = profile.gender ?: ""
                        originAuthor.extInfo.entries.add(
                            MapStringEntity(
                                "svipMemberFlag",
                                FlashAppConvert.convertSelfVipFlag()
                            )
                        )
                        originAuthor.extInfo.entries.add(
                            MapStringEntity(
                                "signature",
                                UserProfileHelper.getIntroduction()
                            )
                        )
                        it.originAuthor = originAuthor
                    }

                    // The metadata author fields mirror originAuthor, whether it came with the
                    // item or was just filled in.
                    metadata.author = it.originAuthor?.nickName ?: ""
                    metadata.authorAvatar = it.originAuthor?.avatar ?: ""
                }
            }
        }
        // Nothing is rendered when no section was built. An unset luiList also ends the call below
        // without touching the view.
        if (sections.isEmpty()) {
            logger.info("appendHistoryDataInUIThread, sections is empty")
            return
        }
        val renderList = luiList
        if (renderList == null) {
            logger.info("appendHistoryDataInUIThread, luiList is null, return")
            return
        }
        // The divider is inserted at index 0, so V2 handles it as one more section to place.
        if (showAIDivider(firstPage, renderList, scene)) {
            logger.info("appendHistoryDataInUIThread createAIDividerDefaultSection")
            sections.add(0, SectionHelper.createAIDivider())
        }
        appendHistoryBySectionV2(recyclerview, sections, firstPage, isMerge, call)
    }

    /**
     * front false appends to the end of the list and ignores position; front true inserts at
     * position.
     */
    private fun appendSections(luiList: LuiList, convertSections: List<LuiSection>, front: Boolean, position: Int) {
        logger.info("appendSections, front = $front, position = $position")
        if (!front) {
            logger.info("appendSections, luiList addAll")
            luiList.addAll(convertSections, false)
            return
        }
        luiList.addAll(convertSections, true, position)
    }

    fun combineSection(
        section: MiddleSection,
        data: ChatRecordQueryResultPB,
        chat: ChatContentVOPB,
        firstPage: Boolean,
        isLast: Boolean,
        isHistory: Boolean
    ) {
        // Adds the items of one history entry to section. A user entry adds image and text items
        // and returns early. Any other entry adds cot, text, creative, world, html and footer
        // items in that order, each only when its add* helper returns one. Afterwards the items
        // are flagged as history. If the section is already rendered, stale placeholder items
        // whose type is now supported are removed.
        logger.info("combineSection, firstPage = $firstPage, isLast = $isLast, isHistory = ${isHistory}")
        section.sectionId = chat.queryId

        val userImageItems = addUserImageItem(data, chat)
        if (userImageItems.isNotEmpty()) {
            userImageItems.forEach {
                if (it is UserImageItem) {
                    logger.info("combineSection, addImageItem id= ${it.id}")
                    // hasNewQuery is false only for the last entry of the first page. For example,
                    // firstPage true with isLast false gives true.
                    it.hasNewQuery = !firstPage || !isLast
                    it.isHistory = true
                    section.items += it
                }
            }
        }

        val userItem = addUserItem(data, chat)
        userItem?.let {
            // 用户提问引用同 section 内图片的 contentQuote
            logger.info("combineSection, addUserItem id= ${it.id}, section.items size= ${section.items.size}")
            // The text item takes the contentQuote of an image item in this section; with several
            // image items, the last one wins.
            section.items.forEach { value ->
                if (value is UserImageItem) {
                    logger.info("combineSection, add contentQuote: ${value.id}")
                    (userItem as UserTextItem).contentQuote = value.contentQuote
                }
            }

            section.sectionId = chat.queryId
            section.items += userItem
            //用户提问流程，只管用户提问即可
            return
        }

        //流程到这里，有可能是 CreateWorldItem, 有可能是 CreativeItem， 有可能是 ThinkTextListItem，有可能是 ChatTextListItem，有可能是 HtmlItem， 有可能是 FooterItem
        val allUserTextList: MutableList<Content> = ArrayList()
        // Collects the user texts already in this section. A reply entry that comes before its
        // user entry gets an empty query list.
        section.items.forEach { value ->
            if (value is UserTextItem) {
                logger.info("combineSection, add TextContent: ${value.id}")
                allUserTextList.add(TextContent().apply { text = value.text })
            }
        }
        // cot 部分
        val cotItem = addCotItem(data, chat)
        cotItem?.let {
            var item = it
            if (item is ThinkTextListItem) {
                logger.info("combineSection, addCotItem id= ${item.id}")
                item.textPrintStatus = StreamTextStatus.COMPLETED
                item.hasNewQuery = !firstPage || !isLast
                item.msg = data.resultMsg
                item.query = allUserTextList
                if (!(item.hasCotNext() && item.hasNext)) {
                    item.textPrintStatus = StreamTextStatus.COMPLETED
                }
            }
            section.items += item
        }
        // content 文本部分
        val contentItem = addContentItem(data, chat)
        contentItem?.let {
            var item = it
            if (item is ChatTextListItem) {
                logger.info("combineSection, addContentItem id= ${item.id}")
                item.textPrintStatus = StreamTextStatus.COMPLETED
                item.hasNewQuery = !firstPage || !isLast
                item.msg = data.resultMsg
                item.copyText = chat.content
                item.query = allUserTextList
                item.isDelta = false
                if (!item.hasNext) {
                    item.textPrintStatus = StreamTextStatus.COMPLETED
                }
            }
            section.items += item
        }
        // Creative模版卡片部分
        val creativeItem = addCreativeItem(data, chat)
        creativeItem?.let {
            var item = it
            if (item is ChatListCreativeBaseItem) {
                logger.info("combineSection, addCreativeItem id= ${item.id}")
                item.hasNewQuery = !firstPage || !isLast
                item.query = allUserTextList
                item.msg = data.resultMsg
                item.code = data.resultCode
            }
            section.items += item
        }

        // AI生世界模版卡片部分
        val createWorld = addCreateWorldItem(data, chat)
        createWorld?.let {
            var item = it
            if (item is ChatListCreateWorldItem) {
                logger.info("combineSection, addCreateWorldItem id= ${item.id}")
                item.hasNewQuery = !firstPage || !isLast
                item.query = allUserTextList
                item.msg = data.resultMsg
                item.code = data.resultCode
            }
            section.items += item
        }

        // Records that this entry produced an HtmlItem, for the historyCotReset step below.
        var htmlFR = false
        // html部分
        val htmlItem = addHtmlItem(data, chat)
        htmlItem?.let {
            if (it is HtmlItem) {
                logger.info("combineSection, addHtmlItem id= ${it.id}")
                it.textPrintStatus = StreamTextStatus.COMPLETED
                it.hasNewQuery = !firstPage || !isLast
                it.msg = data.resultMsg
                it.copyText = chat.content
                it.query = allUserTextList
                it.isDelta = false
                // documentInfo is a JSON object giving snapshotUrl, documentHeight and hotSpots.
                // fastjson's getIntValue reads a missing height as 0, and a parse error is logged
                // without dropping the item.
                chat.extInfo?.entries?.forEach { entry ->
                    if (TextUtils.equals(entry.key, "documentInfo")) {
                        logger.info("addHtmlItem, documentInfo = ${entry.value}")
                        runCatching {
                            val attachment = JSON.parseObject(entry.value as String)
                            if (attachment != null && !attachment.isEmpty()) {
                                it.snapshotUrl = attachment.getString("snapshotUrl")
                                //高度
                                it.documentHeight = attachment.getIntValue("documentHeight")
                                //热点信息
                                if (attachment.containsKey("hotSpots")) {
                                    val hotSpots = attachment.getString("hotSpots")
                                    it.hotSpots = JSON.parseArray(hotSpots, HotSpot::class.java)
                                }
                            }
                        }.onFailure { error ->
                            logger.error("addUserImageItem, error", error)
                        }
                    }
                }
                htmlFR = true
            }
            section.items += it
        }

        // footer 部分
        val footerItem = addFooterItem(data, chat, firstPage)
        footerItem?.let {
            if (it is FooterListItem) {
                logger.info("combineSection, addFooterItem id= ${it.id}")
                it.hasNewQuery = !firstPage || !isLast
                it.query = allUserTextList
            }
            section.items += it
        }

        logger.info("combineSection, historyCotReset = $historyCotReset")
        // Clears cot on every cot item in the section, including those added by earlier entries,
        // not only this entry's.
        if (historyCotReset && htmlFR) {
            section.items.forEach {
                if (it is ThinkTextListItem) {
                    it.cot = null
                }
            }
        }

        val itemType = chat.itemType
        var needAddUnSupportType: Boolean = false
        // An empty itemType never counts as unsupported. A non-empty type outside
        // CodeConstant.SUPPORT_ITEM_TYPES gets a completed placeholder text item. The placeholder
        // is also written to QueryDBHelper, using the current server time when chatTime is null.
        if (!itemType.isNullOrEmpty() && !isSupportItemType(itemType)) {
            //不支持显示的提示
            logger.info("combineSection, addUnknownItem type= $itemType")
            val unknownItem = ChatTextListItem()
            unknownItem.textPrintStatus = StreamTextStatus.COMPLETED

            unknownItem.content = "[请用更高版本的客户端查看]"
            unknownItem.history = true
            unknownItem.query = allUserTextList
            unknownItem.queryId = chat.queryId
            unknownItem.itemId = "content_${chat.queryId}"
            unknownItem.sessionId = chat.sessionId
            unknownItem.sceneCode = chat.sceneCode
            unknownItem.grpcItemId = chat.itemId.toString()
            unknownItem.ref = null
            unknownItem.hasNext = false
            unknownItem.isDelta = false
            unknownItem.type = "text"
            unknownItem.unSupportType = itemType
            section.items += unknownItem

            QueryDBHelper.insertOrUpdateContent(
                chat.sessionId ?: "",
                chat.queryId ?: "",
                "[请用更高版本的客户端查看]",
                "",
                chat.chatTime ?: ServerTimeUtils.getCurrentServerTime(),
                chat.itemId.toString(),
                chat.sceneCode
            )
            needAddUnSupportType = true
        }

        //设置History标识
        section.items.forEach {
            // Only BaseChatItem items carry the history flag; other items are left as built.
            if (it is BaseChatItem) {
                it.history = isHistory
            }
        }

        // 已渲染的 section 中，之前不支持、现在已支持的 item 需要移除
        val renderSection = luiList?.getSectionById(section.sectionId)
        // Cleanup applies only to a section already on screen, and only when this entry did not
        // add a placeholder itself.
        if (renderSection == null) {
            logger.info("combineSection, renderSection is null")
            return
        }

        if (needAddUnSupportType) {
            logger.info("combineSection, need addUnSupportType")
            return
        }

        // Any rendered text item flagged by handleUnSupportItem is removed from the list, and the
        // text rows for this queryId are deleted from QueryDBHelper.
        renderSection.items.forEach {
            if (it is ChatTextListItem) {
                val unSupportItem = handleUnSupportItem(it)
                unSupportItem?.let { item ->
                    logger.info("combineSection, addUnSupportItem id= ${item.id} now hit support remove in db")
                    renderSection.removeItem(item)
                    QueryDBHelper.deleteByItemType("text", chat.queryId)
                }
            }
        }
    }

    /**
     * Reads favorite state from flashApp entries, both top-level and inside an html entry's
     * subList, and stores it in AppWallFavoriteCache by appInstanceId. Entries without an instance
     * id are skipped. appFavorited is compared case-sensitively with true, so TRUE or a missing
     * key stores false.
     */
    fun filterRPCHistory(data: ChatRecordQueryResultPB) {
        val chatContentList = data.chatList
        if (chatContentList.isNullOrEmpty()) {
            logger.info("filterRPCHistory, data.chatList is null or empty")
            return
        }
        chatContentList.forEach { chatContentVOPB ->
            if (TextUtils.equals(chatContentVOPB.itemType, "flashApp")) {
                val map = ExtInfoHelper.convertMapString(chatContentVOPB.extInfo)
                var isAppFavorite = false
                var instanceId = ""
                runCatching {
                    map.entries.forEach {
                        if (TextUtils.equals(it.key, "appFavorited")) {
                            logger.info("filterRPCHistory, isAppFavorite=${it.value}")
                            isAppFavorite = TextUtils.equals(it.value, "true")
                        }
                        if (TextUtils.equals(it.key, "appInstanceId")) {
                            logger.info("filterRPCHistory, instanceId=${it.value}")
                            instanceId = it.value
                        }
                    }
                }.onFailure {
                    logger.error("createHistoryUiItem error ", it)
                }
                if (!TextUtils.isEmpty(instanceId)) {
                    AppWallFavoriteCache.updateStatus(instanceId, isAppFavorite)
                }
            }
            logger.info("filterRPCHistory, now is flash-app")
            if (TextUtils.equals(chatContentVOPB.itemType, "html")) {
                if (!chatContentVOPB.subList.isNullOrEmpty()) {
                    chatContentVOPB.subList.forEach {
                        if (TextUtils.equals(it.itemType, "flashApp")) {
                            logger.info("filterRPCHistory, now is flash-app in-fr")
                            val map = ExtInfoHelper.convertMapString(it.extInfo)
                            var isAppFavorite = false
                            var instanceId = ""
                            runCatching {
                                map.entries.forEach {
                                    if (TextUtils.equals(it.key, "appFavorited")) {
                                        logger.info("filterRPCHistory, isAppFavorite=${it.value}")
                                        isAppFavorite = TextUtils.equals(it.value, "true")
                                    }
                                    if (TextUtils.equals(it.key, "appInstanceId")) {
                                        logger.info("filterRPCHistory, instanceId=${it.value}")
                                        instanceId = it.value
                                    }
                                }
                            }.onFailure {
                                logger.error("createHistoryUiItem error ", it)
                            }
                            if (!TextUtils.isEmpty(instanceId)) {
                                AppWallFavoriteCache.updateStatus(instanceId, isAppFavorite)
                            }
                        }
                    }
                }
            }
        }
        return
    }

    /**
     * Returns the index of the last non-divider section whose user time is at or below
     * severLastTime, stopping at the first later one. Dividers are skipped, but they can still sit
     * before the returned index. When no section qualifies, it returns 0, the same value as a
     * match at index 0.
     */
    private fun findAppendPosition(severLastTime: Long, luiList: LuiList): Int {
        if (luiList.section.isNotEmpty()) {
            var preFinalSectionPosition = -1
            for (index in 0 until luiList.section.size) {
                val section = luiList.section[index]
                if (!SectionHelper.isAIDivider(section) && !SectionHelper.isHistoryDivider(section)) {
                    // The comparison is strict, so a section at exactly severLastTime still counts
                    // as earlier.
                    if (getCreateTime(luiList.section[index]) > severLastTime) {
                        break
                    }
                    preFinalSectionPosition = index
                } else {
                    logger.info("findAppendPosition, isAIDivider or isHistoryDivider")
                }
            }
            logger.info("findAppendPosition, severLastTime = $severLastTime, pre position = $preFinalSectionPosition")
            if (preFinalSectionPosition == -1) {
                return 0
            }
            return preFinalSectionPosition
        }
        return 0
    }

    /**
     * Finds the index just before the first rendered section whose user time is later than
     * section's. Example: times 100, 200 and 300 and a section at 250 give index 2, so 1 is
     * returned. When no rendered section is later, or the first one already is, it returns 0.
     */
    private fun findPositionBySectionId(section: MiddleSection): Int {
        if (luiList!!.section.isNotEmpty()) {
            val logger = logger
            val currentSectionCreateTime = getCreateTime(section)
            logger.info("findPositionBySectionId, section createTime = $currentSectionCreateTime")
            // 第一个创建时间晚于当前 section 的位置，找不到时为 0
            var preSectionPosition = 0
            run loop@{
                luiList!!.section.forEachIndexed { index, section ->
                    val createTime = getCreateTime(section)
                    // Strictly later only; an equal time does not stop the scan.
                    if (createTime > currentSectionCreateTime) {
                        preSectionPosition = index
                        return@loop
                    }
                }
            }

            logger.info("findPositionBySectionId, section createTime = $currentSectionCreateTime, pre position = $preSectionPosition")
            if (preSectionPosition == 0) {
                return 0
            }
            return preSectionPosition - 1
        } else {
            return 0
        }
    }

    /**
     * Linear search over the sections built in the current call; returns null when none has the
     * id.
     */
    private fun findSection(sectionId: String, sections: ArrayList<MiddleSection>): MiddleSection? {
        for (item in sections) {
            if (item.sectionId == sectionId) return item
        }
        return null
    }

    //session 中的chatTime
    var chatTime = 0L

    /**
     * Takes the createTime of the last UserTextItem or UserImageItem in item order, and 0 when
     * there is none, as for a divider.
     */
    private fun getCreateTime(section: MiddleSection): Long {
        var createTime = 0L
        section.items.forEach {
            when (it) {
                is UserTextItem -> {
                    createTime = it.createTime
                }

                is UserImageItem -> {
                    createTime = it.createTime
                }
            }
        }
        return createTime
    }

    /**
     * Same rule, applied to an already rendered LuiSection.
     */
    private fun getCreateTime(section: LuiSection): Long {
        var createTime = 0L
        section.items.forEach {
            when (it) {
                is UserTextItem -> {
                    createTime = it.createTime
                }

                is UserImageItem -> {
                    createTime = it.createTime
                }
            }
        }
        return createTime
    }

    /**
     * 获取创作类型
     */
    fun getCreateType(action: String): CreationType {
        // Maps an attachment action to one of seven creation types by exact match on type. An
        // empty or unknown action gives TYPE_NORMAL.
        if (TextUtils.isEmpty(action)) {
            return CreationType.TYPE_NORMAL
        }
        val value = listOf(
            CreationType.TYPE_EXPLAIN_IMAGE,
            CreationType.TYPE_CHANGE_IMAGE,
            CreationType.TYPE_REALIZE,
            CreationType.TYPE_ACTIVE_IMAGE,
            CreationType.TYPE_DRAW,
            CreationType.TYPE_ERASE,
            CreationType.TYPE_IMAGE_TO_MUSIC
        )
        for (item in value) {
            if (action == item.type) {
                return item
            }
        }
        return CreationType.TYPE_NORMAL
    }

    /**
     * A placeholder without unSupportType is flagged when its text equals the placeholder string.
     * One with a type is flagged only when that type is now in SUPPORT_ITEM_TYPES. Everything else
     * gives null.
     */
    private fun handleUnSupportItem(item: ChatTextListItem): LuiItem? {
        if (item.unSupportType.isNullOrEmpty()) {
            if (TextUtils.equals(item.content, "[请用更高版本的客户端查看]")) {
                logger.info("handleUnSupportItem, type= ${item.unSupportType}, now supported")
                return item
            }
        } else {
            if (isSupportItemType(item.unSupportType!!)) {
                logger.info("handleUnSupportItem, type= ${item.unSupportType}, now supported")
                return item
            }
        }
        return null
    }

    /**
     * 是否是用户问题的查询
     */
    private fun isHistoryUserQueryType(itemType: String): Boolean {
        // The three item types that count as user questions in history.
        return TextUtils.equals(itemType, ITEM_TYPE_TEXT_INPUT) || TextUtils.equals(
            itemType,
            ITEM_TYPE_COMPLEX_QUERY
        ) || TextUtils.equals(itemType, ITEM_TYPE_FILE_INPUT)
    }

    private fun isSupportItemType(itemType: String): Boolean {
        return CodeConstant.SUPPORT_ITEM_TYPES.contains(itemType)
    }

    /**
     * 整块section数据 合并
     */
    private fun mergeSection(renderSection: DefaultSection, currentSection: MiddleSection) {
        // renderSection 里有、currentSection 里没有的 item 需要移除
        val needRemoveItems = ArrayList<LuiItem>()
        // 服务端是否已返回最终内容
        val handleIteration = currentSection.items.any { it is ChatListItem && it !is ThinkTextListItem && !it.hasNext && !it.isUserAbort }
        // Removes every rendered item whose id is missing from the new section and deletes it from
        // QueryDBHelper too. Under CotHide, a rendered cot item is kept when
        // shouldPreserveHistoryCot says so, given whether the new section holds final content: a
        // non-cot ChatListItem that is neither continuing nor user-aborted. Example: a
        // user-aborted cot stays while no such item exists, and is removed once one arrives.
        renderSection.items.forEach {
            it as LuiItem
            if (currentSection.getItemById(it.id) == null) {
                if (CotHideSwitch.isOn(currentScene) && it is ThinkTextListItem) {
                    val hasContent = handleIteration
                    if (shouldPreserveHistoryCot(it.isUserAbort, it.isResultSuccess, hasContent)) {
                        return@forEach
                    }
                }
                needRemoveItems.add(it)
            }
        }

        // Only logs; handleIteration was already used in the preservation check above.
        if (handleIteration) {
            logger.info("[CotHide] mergeSection server has final content, allow remove stale abort cot sectionId=${currentSection.sectionId}")
        }

        if (needRemoveItems.isNotEmpty()) {
            needRemoveItems.forEach {
                renderSection.removeItem(it)
                logger.info("mergeSection, shouldMerge remove item= ${it.id}")
                // Rows are deleted by the item id together with the new section's id.
                QueryDBHelper.deleteByItemItemId(it.id, currentSection.sectionId)
            }
        }
        // currentSection 里的 item：renderSection 里没有则 push，有则按类型合并
        currentSection.items.forEach {
            // A new item is pushed when its id is not rendered. Otherwise the matching shouldMerge
            // helper copies fields into the rendered item, and updateItem runs only when the
            // helper reports a change. when takes the first matching branch, so branch order
            // decides the handler for a type matching several. Items of other types are ignored.
            when (it) {
                is UserTextItem -> {
                    val sourceItem = renderSection.getItemById(it.id)
                    if (sourceItem == null) {
                        renderSection.pushItem(it)
                        logger.info("mergeSection, shouldMergeUserText push item = ${it.id}")
                    } else {
                        // as? gives null when the rendered item with this id has another type, and
                        // the helpers treat that as missing.
                        if (shouldMergeUserText(sourceItem as? UserTextItem, it, renderSection)) {
                            renderSection.updateItem(sourceItem)
                        }
                    }
                }

                is UserImageItem -> {
                    val sourceItem = renderSection.getItemById(it.id)
                    if (sourceItem == null) {
                        renderSection.pushItem(it)
                        logger.info("mergeSection, shouldMergeUserImage push item = ${it.id}")
                    } else {
                        if (shouldMergeUserImage(sourceItem as? UserImageItem, it, renderSection)) {
                            renderSection.updateItem(sourceItem)
                        }
                    }
                }

                is ThinkTextListItem -> {
                    val sourceItem = renderSection.getItemById(it.id)
                    if (sourceItem == null) {
                        renderSection.pushItem(it)
                        logger.info("mergeSection, shouldMergeCot push item = ${it.id}")
                    } else {
                        if (shouldMergeCot(sourceItem as? ThinkTextListItem, it, renderSection)) {
                            renderSection.updateItem(sourceItem)
                        }
                    }
                }

                is ChatTextListItem -> {
                    val sourceItem = renderSection.getItemById(it.id)
                    if (sourceItem == null) {
                        renderSection.pushItem(it)
                        logger.info("mergeSection, shouldMergeContent push item = ${it.id}")
                    } else {
                        if (shouldMergeContent(sourceItem as? ChatTextListItem, it, renderSection)) {
                            renderSection.updateItem(sourceItem)
                        }
                    }
                }

                is HtmlItem -> {
                    val sourceItem = renderSection.getItemById(it.id)
                    if (sourceItem == null) {
                        renderSection.pushItem(it)
                        logger.info("mergeSection, shouldMergeHtml push item = ${it.id}")
                    } else {
                        if (shouldMergeHtml(sourceItem as? HtmlItem, it, renderSection)) {
                            renderSection.updateItem(sourceItem)
                        }
                    }
                }

                is ChatListCreateWorldItem -> {
                    val sourceItem = renderSection.getItemById(it.id)
                    if (sourceItem == null) {
                        renderSection.pushItem(it)
                        logger.info("mergeSection, shouldMergeCreateWorld push item = ${it.id}")
                    } else {
                        // World cards are always refreshed, without copying any field from the new
                        // item.
                        renderSection.updateItem(sourceItem)
                    }
                }

                is ChatListCreativeBaseItem -> {
                    val sourceItem = renderSection.getItemById(it.id)
                    if (sourceItem == null) {
                        renderSection.pushItem(it)
                        logger.info("mergeSection, shouldMergeHtml push item = ${it.id}")
                    } else {
                        if (shouldMergeCreative(sourceItem as? ChatListCreativeBaseItem, it, renderSection)) {
                            renderSection.updateItem(sourceItem)
                        }
                    }
                }

                is FooterListItem -> {
                    val sourceItem = renderSection.getItemById(it.id)
                    if (sourceItem == null) {
                        renderSection.pushItem(it)
                        logger.info("mergeSection, shouldMergeFooter push item = ${it.id}")
                    } else {
                        if (shouldMergeFooter(sourceItem as? FooterListItem, it, renderSection)) {
                            renderSection.updateItem(sourceItem)
                        }
                    }
                }
            }
        }
    }

    /**
     *  是否需要合并 ChatTextListItem
     */
    private fun shouldMergeContent(
        textRender: ChatTextListItem?, textNew: ChatTextListItem, renderSection: LuiSection
    ): Boolean {
        // Only content is compared and copied; returns true when it changed.
        if (textRender == null) {
            if (renderAppendConfig) {
                logger.info("shouldMergeContent, true, textRender is null")
                renderSection.pushItem(textNew)
            }
            return false
        }
        return if (textRender.content != textNew.content) {
            logger.info("shouldMergeContent, true")
            textRender.content = textNew.content
            true
        } else {
            logger.info("shouldMergeContent, false")
            false
        }
    }

    /**
     *  是否需要合并 ThinkTextListItem
     */
    private fun shouldMergeCot(
        textRender: ThinkTextListItem?, textNew: ThinkTextListItem, renderSection: LuiSection
    ): Boolean {
        if (textRender == null) {
            if (renderAppendConfig) {
                logger.info("shouldMergeCot, true, textRender is null")
                renderSection.pushItem(textNew)
            }
            return false
        }
        // Example: if neither item has cot, cot is false, so true is returned even with equal
        // titles. Title, extInfo, hasNewQuery and cot are copied either way.
        val cot = textRender.hasCot() && textNew.hasCot() && textRender.thinkText == textNew.thinkText
        val ref = textRender.hasRef() && textNew.hasRef() && JsonUtil.toJson(textRender.ref) == JsonUtil.toJson(textNew.ref)
        val title = textRender.title == textNew.title
        logger.info("shouldMergeCot, cot = $cot, ref = $ref, title = $title， textRender = ${textRender.title}, textNew = ${textNew.title}")
        textRender.title = textNew.title
        textRender.extInfo = textNew.extInfo
        textRender.hasNewQuery = textNew.hasNewQuery
        textRender.cot = textNew.cot
        return !(cot && ref && title)
    }

    /**
     *  是否需要合并 CreateWorld
     */
    private fun shouldMergeCreateWorld(
        textRender: ChatListCreateWorldItem?, textNew: ChatListCreateWorldItem, renderSection: DefaultSection
    ): Boolean {
        return true
    }

    /**
     *  是否需要合并 CreativeBase
     */
    private fun shouldMergeCreative(
        textRender: ChatListCreativeBaseItem?, textNew: ChatListCreativeBaseItem, renderSection: LuiSection
    ): Boolean {
        if (textRender == null) {
            if (renderAppendConfig) {
                logger.info("shouldMergeCreative, true, textRender is null")
                renderSection.pushItem(textNew)
            }
            return false
        }
        // A change is either different content, or a non-empty new creativeId that differs from
        // the rendered one. An empty new creativeId never overwrites the rendered one.
        return if (textRender.content != textNew.content || (textNew.creativeId?.length ?: 0) > 0 && textRender.creativeId != textNew.creativeId) {
            logger.info("shouldMergeCreative, true, textRender.content= ${textRender.content}, textNew.content= ${textNew.content}")
            textRender.content = textNew.content
            if ((textNew.creativeId?.length ?: 0) > 0) {
                textRender.creativeId = textNew.creativeId
            }
            true
        } else {
            logger.info("shouldMergeCreative, false")
            false
        }
    }

    /**
     *  是否需要合并 FooterListItem
     */
    private fun shouldMergeFooter(
        textRender: FooterListItem?, textNew: FooterListItem, renderSection: LuiSection
    ): Boolean {
        if (textRender == null) {
            if (renderAppendConfig) {
                logger.info("shouldMergeFooter, true, textRender is null")
                renderSection.pushItem(textNew)
            }
            return false
        }
        // Footers are compared through their JSON form and replaced as a whole when it differs.
        return if (JsonUtil.toJson(textRender.footerData) != JsonUtil.toJson(textNew.footerData)) {
            textRender.footerData.clear()
            textRender.footerData.addAll(textNew.footerData)
            logger.info("shouldMergeFooter, true")
            true
        } else {
            logger.info("shouldMergeFooter, false")
            false
        }
    }

    /**
     *  是否需要合并 HtmlItem 是否有得变化
     */
    private fun shouldMergeHtml(
        textRender: HtmlItem?, textNew: HtmlItem, renderSection: LuiSection
    ): Boolean {
        if (textRender == null) {
            if (renderAppendConfig) {
                logger.info("shouldMergeHtml, true, textRender is null")
                renderSection.pushItem(textNew)
            }
            return false
        }
        // Only content, subList and extInfo changes set effectUI. The fields copied after them
        // update the rendered item in place, but on their own they never trigger updateItem.
        var effectUI = false
        // html流式的变化
        if (textRender.content != textNew.content) {
            logger.info("shouldMergeHtml, content true")
            textRender.content = textNew.content
            effectUI = true
        }
        //检查如果subList变化
        if (!TextUtils.equals(textRender.subList, textNew.subList)) {
            // A different subList replaces the fragments and sets forceUpdateFR.
            logger.info("shouldMergeHtml sublist, true")
            //subList 不同时整体替换成新的
            textRender.subList = textNew.subList
            textRender.htmlFragments.clear()
            textRender.htmlFragments.addAll(textNew.htmlFragments)
            textRender.refreshFlashAppMetadataSource()
            //强制刷新 FR
            textRender.forceUpdateFR = true
            effectUI = true
        } else {
            logger.info("shouldMergeHtml sublist, false")
        }
        //html的extInfo变化
        if (!ExtInfoHelper.isExtInfoSame(textRender.extInfo, textNew.extInfo)) {
            logger.info("shouldMergeHtml extInfo not same")
            textRender.extInfo = textNew.extInfo
            val isFlashApp = textRender.isFlashApp
            //如果是flashApp，替换掉一些关键信息
            if (isFlashApp) {
                // For a flash app, non-empty instance id and artifact fields replace the rendered
                // ones, and favorite state is copied as it is.
                if (!TextUtils.isEmpty(textNew.instanceId)) {
                    logger.info("shouldMergeHtml, extInfo not same,  new instanceId not empty, instanceId=${textNew.instanceId}")
                    textRender.instanceId = textNew.instanceId
                }
                //更新文章的收藏状态
                textRender.isAppFavorite = textNew.isAppFavorite
                if (!TextUtils.isEmpty(textNew.artifactVersion)) {
                    logger.info("shouldMergeHtml, extInfo not same,  new artifactVersion not empty, artifactVersion=${textNew.artifactVersion}")
                    textRender.artifactVersion = textNew.artifactVersion
                }
                if (!TextUtils.isEmpty(textNew.artifactName)) {
                    logger.info("shouldMergeHtml, extInfo not same,  new artifactName not empty, artifactName=${textNew.artifactName}")
                    textRender.artifactName = textNew.artifactName
                }
                if (!TextUtils.isEmpty(textNew.artifactId)) {
                    logger.info("shouldMergeHtml, extInfo not same,  new artifactId not empty, artifactId=${textNew.artifactId}")
                    textRender.artifactId = textNew.artifactId
                }
            }
            effectUI = true
        }

        // Async records, resultCode and favorite state are always overwritten. The instance id is
        // overwritten only when the new one is non-empty.
        textRender.asyncRecords.clear()
        textRender.asyncRecords.putAll(textNew.asyncRecords)
        textRender.resultCode = textNew.resultCode

        //更新文章的收藏状态
        textRender.isAppFavorite = textNew.isAppFavorite
        if (!TextUtils.isEmpty(textNew.instanceId)) {
            textRender.instanceId = textNew.instanceId
        }

        //子文章修改了收藏状态，则要修改ListItem的收藏状态
        for (item in textRender.htmlFragments) {
            // A flashApp fragment supplies instance id, favorite state and artifact fields only
            // while the rendered item has no instance id, so the first such fragment wins.
            if (TextUtils.equals(item.itemType, "flashApp")) {
                //如果有flashapp组件,找子组件的
                val instannceId = HtmlItemFactory.Companion.findExtInfoByKey(item, "appInstanceId") ?: ""
                val isAppFavorite = HtmlItemFactory.Companion.findExtInfoByKey(item, "appFavorited") ?: ""
                val artifactId = HtmlItemFactory.Companion.findExtInfoByKey(item, "artifactId") ?: ""
                val artifactVersion = HtmlItemFactory.Companion.findExtInfoByKey(item, "artifactVersion") ?: ""
                val artifactName = HtmlItemFactory.Companion.findExtInfoByKey(item, "artifactName") ?: ""
                logger.info("shouldMergeHtml, subList appInstanceId = $instannceId, appFavorited = $isAppFavorite")
                if (!TextUtils.isEmpty(instannceId) && TextUtils.isEmpty(textRender.instanceId)) {
                    logger.info("shouldMergeHtml, subList appInstanceId not empty replace")
                    textRender.instanceId = instannceId
                    //更新文章的收藏状态
                    textRender.isAppFavorite = TextUtils.equals(isAppFavorite, "true")
                    if (!TextUtils.isEmpty(artifactId)) {
                        textRender.artifactId = artifactId
                    }
                    if (!TextUtils.isEmpty(artifactVersion)) {
                        textRender.artifactVersion = artifactVersion
                    }
                    if (!TextUtils.isEmpty(artifactName)) {
                        textRender.artifactName = artifactName
                    }
                }
            }
        }

        //文章更新了，就更新FR
        textRender.refreshFlashAppMetadataSource()
        //没有发现变化时返回 false，列表不刷新
        logger.info("shouldMergeContent, false")
        return effectUI
    }

    /**
     *  是否需要合并 UserImageItem
     */
    private fun shouldMergeUserImage(
        textRender: UserImageItem?, textNew: UserImageItem, renderSection: LuiSection
    ): Boolean {
        // Image and quote are copied every time, so this always reports a change.
        if (textRender == null) {
            if (renderAppendConfig) {
                logger.info("shouldMergeUserImage, true, textRender is null")
                renderSection.pushItem(textNew)
            }
            return false
        }
        textRender.imageStr = textNew.imageStr
        //用户图片可能包含创作信息
        textRender.contentQuote = textNew.contentQuote
        return true
    }

    /**
     *  是否需要合并 UserTextItem
     */
    private fun shouldMergeUserText(
        textRender: UserTextItem?, textNew: UserTextItem, renderSection: LuiSection
    ): Boolean {
        //renderAppend 开启时直接 push
        if (renderAppendConfig) {
            // With renderAppendConfig on, the new item is pushed even though one with this id is
            // rendered, and nothing is updated. Otherwise text and quote are copied and true is
            // returned.
            logger.info("shouldMergeUserText, true, textRender is null")
            renderSection.pushItem(textNew)
            return false
        }
        textRender?.let {
            it.text = textNew.text
            it.contentQuote = textNew.contentQuote
        }
        return true
    }


    /**
     * CotHide: 判断是否跳过历史 cot。
     * cot 的 resultCode != 200 或 isUserAbort == true 时返回 false（保留），否则返回 true（跳过）。
     * @param chat 历史记录单条内容
     * @return 是否跳过该 cot
     */
    private fun shouldSkipHistoryCot(chat: ChatContentVOPB): Boolean {
        // The cot JSON is parsed as GRPCot, and an empty cot or a failed parse gives null, which
        // means skip. Example: a parsed resultCode 500 or isUserAbort true returns false, so
        // addCotItem keeps the cot.
        val cotResultCode = when {
            // cot 为空时不存在异常状态位，按正常处理
            chat.cot.isNullOrEmpty() -> null
            else -> runCatching { JSON.parseObject(chat.cot, GRPCot::class.java) }
            .onFailure { logger.error("[CotHide] parse history cot error, queryId=${chat.queryId}", it) }
            .getOrNull()
        }
        val shouldDrop = cotResultCode != null && (cotResultCode.resultCode != 200 || cotResultCode.isUserAbort)
        if (shouldDrop) {
            logger.info("[CotHide] keep history cot error/abort queryId=${chat.queryId} cotResultCode=${cotResultCode?.resultCode} isUserAbort=${cotResultCode?.isUserAbort}")
        }
        return !shouldDrop
    }

    /**
     *   AI的那条divider 是否显示
     */
    private fun showAIDivider(firstPage: Boolean, luiList: LuiList, scene: String): Boolean {
        // Main chat shows the divider only on the first page of an empty list. App wall, creative
        // and my-creation scenes never show it. Any other scene gets it on every append.
        return when (scene) {
            ComponentScene.SCENE_MAIN_CHAT.scene -> {
                firstPage && luiList.section.isEmpty()
            }

            ComponentScene.SCENE_APP_WALL.scene,
            ComponentScene.SCENE_AIGC_CREATIVE.scene,
            ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene -> {
                false
            }

            else -> {
                true
            }
        }
    }

    /**
     * Must run before any append or dispatch helper, since they dereference luiList with !!. It
     * also clears lastQuery.
     */
    fun updateLuiList(luiList: LuiList) {
        logger.info("updateLuiList, luiList = ${luiList.hashCode()}")
        HistoryDataManager.luiList = luiList
        lastQuery = ""
    }

    // ---- The posted list steps of appendHistoryDataInUIThread, run by the history pieces ----

    @JvmStatic
    fun showRecyclerView(recyclerview: RecyclerView) {
        recyclerview.visibility = View.VISIBLE
    }

    /**
     * Reports the id of the last rendered section, or an empty string when the list is empty, and
     * keeps it in lastQuery.
     */
    @JvmStatic
    fun dispatchLastQuery(call: (String) -> Unit) {
        if (luiList!!.section.isNotEmpty()) {
            //拿到渲染后的最后一个query
            lastQuery = luiList!!.section.last().id
            call(lastQuery)
        } else {
            logger.info("appendHistoryDataInUIThread isMerge luiList getSection is empty")
            call("")
        }
    }

    /**
     * Gives the same result as dispatchLastQuery.
     */
    @JvmStatic
    fun dispatchLastQueryDelayed(call: (String) -> Unit) {
        if (luiList!!.section.isNotEmpty()) {
            //拿到渲染后的最后一个query
            lastQuery = luiList!!.section.last().id
            call(lastQuery)
        } else {
            logger.info("appendHistoryDataInUIThread isMerge luiList getSection is empty")
            call("")
        }
    }

    /**
     * Shows the view first, then reports the last section id the same way dispatchLastQuery does.
     */
    @JvmStatic
    fun appendHistoryBySectionV1(recyclerview: RecyclerView, call: (String) -> Unit) {
        recyclerview.visibility = View.VISIBLE
        if (luiList!!.section.isNotEmpty()) {
            //拿到渲染后的最后一个query
            lastQuery = luiList!!.section.last().id
            call(lastQuery)
        } else {
            logger.info("appendHistoryDataInUIThread isMerge luiList getSection is empty")
            call("")
        }
    }
}
