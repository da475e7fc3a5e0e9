/*
 * Builds chat messages for quotes, edits, creative recommendations and graffiti images, and keeps
 * the sections of mListComponent.listContainer in step as those messages are sent. The create
 * methods assemble a Message from TextContent or ImageContent plus a Content.Quote, and most of
 * them also put a JSON queryHint holding a RefChatContent into grpcParams. sendMessage then prunes
 * the last section and marks user images as sent. It then either sends the message directly or
 * merges it with a held message at the end of ChatConversationService's sendMessageQueue. Sections
 * are looked up by queryId, and several lookups fall back to the last section when none matches.
 * Graffiti results enter through handleGraffitiResult, which either rewrites an unsent image item
 * in place or sends a held image message; lastHandledGraffitiPath, the only state kept besides the
 * component, drops repeated results.
 */
package com.pelrilia.leopard.chat.list

import android.content.Intent
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.GraffitiSource
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.BaseContent
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.model.QueryHint
import com.pelrilia.leopard.chat.conversation.rpc.model.RefAttachment
import com.pelrilia.leopard.chat.conversation.rpc.model.RefChatContent
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService
import com.pelrilia.leopard.chat.conversation.service.ConversationService
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.service.render.GRPCChatViewRender
import com.pelrilia.leopard.chat.conversation.ui.BaseChatItem
import com.pelrilia.leopard.chat.conversation.ui.BaseUserItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeBaseItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeImageItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMultiImageItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeVideoItem
import com.pelrilia.leopard.chat.conversation.ui.CreativeInteractiveItem
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.history.db.QueryDBHelper
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.lui.core.TraceAbility
import com.pelrilia.leopard.chat.ui.GraffitiPreviewParams
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.util.AFTSUtils
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.InternalStorageHelper
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.chat.lui.api.id
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.conversation.service.chatViewRender
import com.pelrilia.leopard.chat.list.task.ChatListContentMapper
import com.pelrilia.leopard.chat.list.task.ChatListCreativeManagerFunction
import com.pelrilia.leopard.chat.list.task.ChatListCreativeManagerPredicate
import com.pelrilia.leopard.chat.list.task.ChatListCreativePredicate
import com.pelrilia.leopard.chat.list.task.ChatListCreativeTask
import java.util.function.Predicate

/**
 * Every section or item lookup goes through mListComponent.listContainer at call time, so after
 * setListComponent the next call works on the new component's list and chat service.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ChatListCreativeManager(
    component: ListComponent
) {
    /** 上次已处理的涂鸦图片路径，用于去重避免多次发送相同消息 */
    private var lastHandledGraffitiPath: String? = null

    val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("ChatListCreativeManager")

    private var mListComponent: ListComponent = component

    val listComponent: ListComponent @JvmName("listComponent") get() = getListComponent()
    fun getListComponent(): ListComponent {
        return mListComponent
    }

    /**
     * Only the reference is replaced; items already pushed into the old component's sections stay
     * where they are.
     */
    fun setListComponent(listComponent: ListComponent) {
        mListComponent = listComponent
    }

    /**
     * 添加创作交互视图渲染
     * 在这里根据data挂载图片创作交互视图
     */
    fun addCreativeInteractiveViewRender(data: UserImageItem): Boolean {
        // In the two scenes where shouldShowCreativeInteractiveView returns false nothing is
        // built, and the caller gets false, the same result as a missing section or render.
        if (!shouldShowCreativeInteractiveView()) {
            logger.info("addCreativeInteractiveViewRender skipped, scene=${mListComponent.scene}")
            return false
        }
        // The new item links back to the user image through relativeImageContent.
        // addGraffitiExtInfoToQuote and fillCreativeInteractiveQuoteAttachments later read that
        // link to reach the images and graffiti data.
        val item = CreativeInteractiveItem().also {
            it.code = 200
            it.queryId = data.queryId
            it.sessionId = data.sessionId
            it.relativeImageContent = data
        }
        // The section is chosen in three steps: the item's own section, then the section whose id
        // equals the queryId, then the last section of the list. It stays null only when the item
        // has no section, no section matches, and the list is empty.
        val section = data.section
            ?: mListComponent.listContainer.getSectionById(data.queryId)
            ?: mListComponent.listContainer.section.lastOrNull()
        if (section == null) {
            logger.error("addCreativeInteractiveViewRender section is null, queryId: ${data.queryId}")
            return false
        } else {
            logger.info("addCreativeInteractiveViewRender sectionId: ${section.id} queryId: ${data.queryId} graffiti: ${data.graffiti}")
        }
        val chatViewRender = mListComponent.chatService.chatViewRender
        if (chatViewRender == null) {
            logger.error("addCreativeInteractiveViewRender chatViewRender is null")
            return false
        }
        // Both branches add the same item to the same section; they differ only in whether the
        // render or the section itself receives the push.
        if (chatViewRender is GRPCChatViewRender) {
            logger.info("addCreativeInteractiveViewRender chatViewRender is GRPCChatViewRender")
            chatViewRender.pushItem(section, item)
        } else {
            section.pushItem(item)
        }
        return true
    }

    /**
     * 若用户图中包含涂鸦，将涂鸦相关信息写入 quote 附件的 extInfo。
     */
    fun addGraffitiExtInfoToQuote(quote: Content.Quote, data: BaseChatItem) {
        // An interactive item is resolved to the image it links to, and a user image item is used
        // directly. Any other item type, or an interactive item without a linked image, ends the
        // method with the quote unchanged.
        val userItem = when (data) {
            is CreativeInteractiveItem -> data.relativeImageContent
            is UserImageItem -> data
            else -> null
        } ?: return
        if (!userItem.graffiti) return
        if (userItem.originImageUrl.isNullOrEmpty() && userItem.regionImageUrl.isNullOrEmpty()) return
        if (quote.attachmentList.isEmpty()) return
        // A negative graffitiPosition falls back to the first attachment. Example: position -1
        // with two attachments writes to index 0; position 2 with two attachments returns without
        // writing.
        val pos = if (userItem.graffitiPosition >= 0) userItem.graffitiPosition else 0
        if (pos >= quote.attachmentList.size) return
        // Because the check above leaves at least one non-empty URL, the builder returns a map
        // with one or two entries here.
        val ext = buildGraffitiAttachmentExtInfo(userItem.originImageUrl, userItem.regionImageUrl)
        if (ext != null) {
            quote.attachmentList[pos].extInfo = ext
            logger.info("addGraffitiExtInfoToQuote pos=$pos originImageUrl=${userItem.originImageUrl} regionImageUrl=${userItem.regionImageUrl}")
        }
    }

    /**
     * 将涂鸦图的 fileId、fileUrl 和 extInfo（原图/区域图 URL）写入 attachment，用于续聊。
     */
    fun applyGraffitiToAttachmentList(
        attachmentList: List<AttachmentVOPB>,
        graffitiItem: UserImageItem
    ) {
        // The attachment object at pos is changed in place, so the change shows through whatever
        // list the caller passed in, such as a quote's attachment list or the list stored on the
        // image item.
        if (attachmentList.isEmpty()) return
        // Uses the same position rule as addGraffitiExtInfoToQuote: a negative position means 0,
        // and an index past the end skips everything. The image at that index must also exist in
        // graffitiItem.images; if it does not, the method returns before touching the attachment.
        val pos = if (graffitiItem.graffitiPosition >= 0) graffitiItem.graffitiPosition else 0
        if (pos >= attachmentList.size) {
            logger.info("applyGraffitiToAttachmentList pos=$pos >= size=${attachmentList.size}, skip")
            return
        }
        val imgContent = graffitiItem.images.getOrNull(pos) ?: return
        val attach = attachmentList[pos]
        // The attachment takes the graffiti image's cloud id and public URL, replacing the ids it
        // held for that position, while the original and region URLs travel in extInfo.
        attach.fileId = imgContent.imageCloudId
        attach.fileUrl = imgContent.imagePublicUrl
        val ext = buildGraffitiAttachmentExtInfo(graffitiItem.originImageUrl, graffitiItem.regionImageUrl)
        if (ext != null) {
            attach.extInfo = ext
            logger.info("applyGraffitiToAttachmentList pos=$pos fileId=${attach.fileId} extInfo has origin=${!graffitiItem.originImageUrl.isNullOrEmpty()} regionImageUrl=${!graffitiItem.regionImageUrl.isNullOrEmpty()}")
        } else {
            logger.warn("applyGraffitiToAttachmentList no extInfo (origin/regionImageUrl both empty). graffitiPosition=$pos queryId=${graffitiItem.queryId}")
        }

    }

    /**
     * 图片创作交互场景：将 attachment 的 action 按创作类型重写。
     */
    fun applyInterpretDrawEraseAttachmentActionIfNeeded(
        attachmentList: ArrayList<AttachmentVOPB>,
        creationType: CreationType
    ) {
        // A type with no mapping leaves every action as it was. TYPE_NORMAL does map, to its own
        // type string, so it overwrites the empty action that assembleAttachmentVOPB gives normal
        // images.
        val action = attachmentActionForCreativeInteractive(creationType) ?: return
        if (attachmentList.isEmpty()) return
        for (attachment in attachmentList) {
            attachment.action = action
        }
    }

    /**
     * 组装最后一条消息的图片为AttachmentVOPB列表
     */
    fun assembleAttachmentVOPB(message: Message, type: CreationType): ArrayList<AttachmentVOPB> {
        // Only images that already have both a cloud id and a public URL are kept. Example: a
        // message holding text, one uploaded image and one image with no cloud id yields a single
        // attachment.
        val result = ArrayList<AttachmentVOPB>()
        for (content in message.contents) {
            if (content is ImageContent
                && !TextUtils.isEmpty(content.imageCloudId)
                && !TextUtils.isEmpty(content.imagePublicUrl)
            ) {
                val attachment = AttachmentVOPB()
                attachment.type = "image"
                attachment.fileId = content.imageCloudId
                attachment.fileUrl = content.imagePublicUrl
                // Normal sends carry an empty action; every other type carries its own type
                // string, so TYPE_DRAW yields TYPE_DRAW.type.
                attachment.action = if (type.type == CreationType.TYPE_NORMAL.type) {
                    ""
                } else {
                    type.type
                }
                result.add(attachment)
            }
        }
        return result
    }

    /**
     * 组装引用内容
     */
    fun assembleQuoteContent(data: BaseChatItem, type: CreationType, quote: Content.Quote) {
        // Image items are handled before any type check, so their quoted text is emptied whatever
        // the creation type.
        if (data is UserImageItem) {
            // 用户发的是图片，把当前text设置为空即可
            quote.content = ""
            return
        }
        // Past this point only text items remain. For types other than TYPE_QUOTE and
        // TYPE_QUERY_EDIT, the quote's content is left as the caller set it.
        if (data !is UserTextItem) {
            logger.error("assembleQuoteContent data is not UserTextItem")
            return
        }
        if (type == CreationType.TYPE_QUOTE) {
            // 引用内容就是当前文本消息的文本
            quote.content = data.text
            return
        }
        // An edit reuses the quote that the edited message carried, including its creation type,
        // so the new message quotes what the original quoted rather than the original itself.
        if (type == CreationType.TYPE_QUERY_EDIT) {
            // 引用内容为当前消息编辑前的内容
            if (data.contentQuote != null) {
                logger.info("assembleQuoteContent contentQuote not null")
                quote.content = data.contentQuote!!.content
                quote.creationType = data.contentQuote!!.creationType
            } else {
                quote.content = ""
            }
        }
    }

    /**
     * 组装引用图片
     * 当前创建的消息的type类型为TYPE_QUOTE或者为TYPE_QUERY_EDIT
     */
    fun assembleQuoteImage(data: BaseChatItem, type: CreationType, quote: Content.Quote) {
        // For an edit of a user item that already carries a quote, the old quote's attachments are
        // used and the item's own images are not read. Without such a quote the method falls
        // through to the same handling as a new quote.
        if (type == CreationType.TYPE_QUERY_EDIT && data is BaseUserItem) {
            if (data.contentQuote != null) {
                logger.info("assembleQuoteImage TYPE_QUERY_EDIT contentQuote not null")
                quote.attachmentList = data.contentQuote!!.attachmentList
                return
            }
        }
        logger.info("assembleQuoteImage not TYPE_QUERY_EDIT, type: ${type.type}")


        // 引用的是用户发的图片
        if (data is UserImageItem) {
            val attachmentList = ArrayList<AttachmentVOPB>()
            // Only the image at quotePosition is quoted, and its local source path is kept in
            // refLocalPath. With no images or a negative position, the quote ends with an empty
            // attachment list.
            if (data.images.isNotEmpty() && data.quotePosition >= 0) {
                val imageContent = data.images[data.quotePosition]
                val attachment = AttachmentVOPB()
                attachment.type = imageContent.type.type
                attachment.fileId = imageContent.imageCloudId
                attachment.fileUrl = imageContent.imagePublicUrl
                quote.refLocalPath = imageContent.imageSourcePath
                attachment.action = CreationType.TYPE_NORMAL.type
                attachmentList.add(attachment)
            }
            quote.attachmentList = attachmentList
        }


        // Creative items replace whatever the user-image step set. Multi-image items quote one
        // picture when quotePosition is in range and all pictures otherwise. Example: with four
        // pictures, position 2 gives one attachment, while position -1 or 4 gives four.
        if (data is ChatListCreativeBaseItem) {
            if (data is ChatListCreativeMultiImageItem) {
                val attachmentList = ArrayList<AttachmentVOPB>()
                val contentList = data.creativeMsgDataContentMultiImage?.contentList ?: emptyList()
                val selected = when {
                    data.quotePosition >= 0 && data.quotePosition < contentList.size -> listOf(contentList[data.quotePosition])
                    else -> contentList
                }
                selected.forEach {
                    val attachment = AttachmentVOPB()
                    attachment.type = "image"
                    attachment.fileId = it.fileId
                    attachment.fileUrl = it.fileUrl
                    attachmentList.add(attachment)
                }
                quote.attachmentList = attachmentList
            } else {
                // 引用的是创作图片
                val attachmentList = ArrayList<AttachmentVOPB>()
                // A single creative item always yields exactly one attachment. When
                // creativeMsgDataContent is null, that attachment's file id and URL are null. No
                // action is set, unlike the user-image path.
                val attachment = AttachmentVOPB()
                attachment.type = "image"
                attachment.fileId = data.creativeMsgDataContent?.fileId
                attachment.fileUrl = data.creativeMsgDataContent?.fileUrl
                attachmentList.add(attachment)
                quote.attachmentList = attachmentList
            }
        }

    }

    /**
     * 图片创作交互的attachment.action映射
     */
    fun attachmentActionForCreativeInteractive(type: CreationType): String? = when (type) {
        // Five types map to their own type string. Every other type, including TYPE_QUOTE,
        // TYPE_CHANGE_IMAGE and TYPE_ACTIVE_IMAGE, returns null, which both callers in this class
        // treat as a reason to leave actions and quotes alone.
        CreationType.TYPE_EXPLAIN_IMAGE -> CreationType.TYPE_EXPLAIN_IMAGE.type
        CreationType.TYPE_DRAW -> CreationType.TYPE_DRAW.type
        CreationType.TYPE_ERASE -> CreationType.TYPE_ERASE.type
        CreationType.TYPE_IMAGE_TO_MUSIC -> CreationType.TYPE_IMAGE_TO_MUSIC.type
        CreationType.TYPE_NORMAL -> CreationType.TYPE_NORMAL.type
        else -> null
    }

    /**
     * 从用户图片项构建涂鸦附件列表并存入 userImageItem.graffitiAttachmentList，供续聊使用。
     */
    fun buildAndStoreGraffitiAttachmentList(userImageItem: UserImageItem, queryId: String) {
        // Each image with both a cloud id and a public URL becomes a TYPE_NORMAL attachment. When
        // none qualify nothing is stored, so a list stored earlier on the item survives.
        val images = userImageItem.images
        if (images.isEmpty()) return
        val list = ArrayList<AttachmentVOPB>()
        for (imageContent in images) {
            if (TextUtils.isEmpty(imageContent.imageCloudId) || TextUtils.isEmpty(imageContent.imagePublicUrl)) continue
            list.add(AttachmentVOPB().apply {
                type = imageContent.type.type
                fileId = imageContent.imageCloudId
                fileUrl = imageContent.imagePublicUrl
                action = CreationType.TYPE_NORMAL.type
            })
        }
        if (list.isEmpty()) return
        // The graffiti image's ids and extInfo are written before the list is stored.
        // getGraffitiAttachmentList later hands this list to sendMessage when text follows a held
        // image of the same query.
        applyGraffitiToAttachmentList(list, userImageItem)
        userImageItem.graffitiAttachmentList = list
        logger.info("buildAndStoreGraffitiAttachmentList stored ${list.size} attachments")
    }

    /** 构建附件的 extInfo，供接口识别涂鸦。 */
    fun buildGraffitiAttachmentExtInfo(originImageUrl: String?, regionImageUrl: String?): MapStringString? {
        // Each non-empty URL becomes one entry, with its name under tag 1 and the URL under tag 2.
        // Example: origin set and region null gives one entry; both empty gives null, which
        // callers treat as having no ext info.
        val entries = ArrayList<EntryStringString>()
        if (!originImageUrl.isNullOrEmpty()) {
            entries.add(EntryStringString().apply {
                fillTagValue(1, "originImageUrl")
                fillTagValue(2, originImageUrl)
            })
        }
        if (!regionImageUrl.isNullOrEmpty()) {
            entries.add(EntryStringString().apply {
                fillTagValue(1, "regionImageUrl")
                fillTagValue(2, regionImageUrl)
            })
        }
        if (entries.isEmpty()) return null
        return MapStringString().apply { fillTagValue(1, entries) }
    }

    /** 图片理解场景的涂鸦入口参数 */
    fun createImageUnderstandGraffitiParams(): MapStringString {
        // A fresh map holding one fixed entry is built on every call, so callers may change the
        // result freely.
        val entry = EntryStringString().apply {
            fillTagValue(1, "entrance")
            fillTagValue(2, "imageEditor")
        }
        return MapStringString().apply { fillTagValue(1, listOf(entry)) }
    }

    // ---------------- 创作推荐发送逻辑 ----------------

    private fun resolveRecommendCreationType(data: ChatListCreativeBaseItem): CreationType =
        when (data) {
            is ChatListCreativeVideoItem -> CreationType.TYPE_ACTIVE_IMAGE
            is ChatListCreativeMusicItem -> CreationType.TYPE_IMAGE_TO_MUSIC
            else -> CreationType.TYPE_CHANGE_IMAGE
        }

    /**
     * Music items read their file from creativeMusicContent and all others from
     * creativeMsgDataContent; a missing content yields an empty string, never null.
     */
    private fun resolveRecommendFileId(data: ChatListCreativeBaseItem): String =
        when (data) {
            is ChatListCreativeMusicItem -> data.creativeMusicContent?.fileId ?: ""
            else -> data.creativeMsgDataContent?.fileId ?: ""
        }

    /**
     * Uses the same source split as the file id. An empty URL here makes
     * buildRecommendRefAttachments return an empty list, which stops the send.
     */
    private fun resolveRecommendFileUrl(data: ChatListCreativeBaseItem): String =
        when (data) {
            is ChatListCreativeMusicItem -> data.creativeMusicContent?.fileUrl ?: ""
            else -> data.creativeMsgDataContent?.fileUrl ?: ""
        }

    /**
     * Follows the same split as resolveRecommendCreationType. Video items send a video attachment
     * with TYPE_ACTIVE_IMAGE, music items an audio attachment with TYPE_IMAGE_TO_MUSIC, and all
     * others an image with TYPE_CHANGE_IMAGE.
     */
    private fun resolveRecommendAttachmentType(data: ChatListCreativeBaseItem): String =
        when (data) {
            is ChatListCreativeVideoItem -> "video"
            is ChatListCreativeMusicItem -> "audio"
            else -> "image"
        }

    /**
     * Every attachment built for a recommendation takes the creation type string as its action.
     */
    private fun buildRecommendRefAttachment(
        type: String,
        fileId: String,
        fileUrl: String,
        action: String
    ): RefAttachment = RefAttachment().also {
        it.type = type
        it.fileId = fileId
        it.fileUrl = fileUrl
        it.action = action
    }

    /**
     * Pictures with an empty URL are skipped, so the result may be shorter than the content list,
     * or empty, which aborts sendCreativeRecommendMessage.
     */
    private fun buildMultiImageRecommendRefAttachments(
        data: ChatListCreativeMultiImageItem,
        creationType: CreationType
    ): ArrayList<RefAttachment> {
        val attachmentList = ArrayList<RefAttachment>()
        val contentList = data.creativeMsgDataContentMultiImage?.contentList ?: emptyList()
        contentList.forEach { content ->
            if (content.fileUrl.isNotEmpty()) {
                attachmentList.add(
                    buildRecommendRefAttachment(
                        type = "image",
                        fileId = content.fileId,
                        fileUrl = content.fileUrl,
                        action = creationType.type
                    )
                )
            }
        }
        return attachmentList
    }

    private fun buildRecommendRefAttachments(
        data: ChatListCreativeBaseItem,
        creationType: CreationType
    ): ArrayList<RefAttachment> {
        // Multi-image items are checked first because they take the per-picture path; every other
        // item yields at most one main attachment plus an optional cover.
        if (data is ChatListCreativeMultiImageItem) {
            return buildMultiImageRecommendRefAttachments(data, creationType)
        }
        val fileUrl = resolveRecommendFileUrl(data)
        if (fileUrl.isEmpty()) return arrayListOf()
        val attachmentList = arrayListOf(
            buildRecommendRefAttachment(
                type = resolveRecommendAttachmentType(data),
                fileId = resolveRecommendFileId(data),
                fileUrl = fileUrl,
                action = creationType.type
            )
        )
        // 音乐创作项附带封面图，作为 image attachment 一并发送
        if (data is ChatListCreativeMusicItem) {
            // Example: a music item with an audio URL and a cover URL gives two attachments, audio
            // first and then image, both with the TYPE_IMAGE_TO_MUSIC action. The cover's file id
            // is extracted from its URL by AFTSUtils.
            val coverUrl = data.creativeMusicContent?.thumbImageUrl.orEmpty()
            if (coverUrl.isNotEmpty()) {
                attachmentList.add(
                    buildRecommendRefAttachment(
                        type = "image",
                        fileId = AFTSUtils.extractFileId(coverUrl),
                        fileUrl = coverUrl,
                        action = creationType.type
                    )
                )
            }
        }
        return attachmentList
    }

    private fun buildRecommendRefChatContent(
        data: ChatListCreativeBaseItem,
        attachmentList: ArrayList<RefAttachment>
    ): RefChatContent = RefChatContent().also {
        it.queryId = data.queryId
        it.sessionId = data.sessionId
        // The gRPC item id is used when it is non-empty; ifEmpty falls back to the plain item id.
        it.itemId = data.grpcItemId.ifEmpty { data.itemId }
        // The quoted text is looked up by SectionHelper in the current list under the answer's
        // queryId.
        it.content = SectionHelper.findUserQuery(mListComponent.listContainer, data.queryId)
        it.sceneCode = data.sceneCode
        // The reference is marked as coming from an answer and hidden; buildRecommendQuote sets
        // the same two values, so the quote and the queryHint agree.
        it.source = "answer"
        it.hidden = true
        it.attachmentList = attachmentList
    }

    private fun buildRecommendQuote(
        data: ChatListCreativeBaseItem,
        refChat: RefChatContent,
        creationType: CreationType
    ): Content.Quote = Content.Quote().also {
        it.queryId = data.queryId
        it.sessionId = data.sessionId
        // The quote reuses the item id already resolved for the RefChatContent instead of
        // resolving it again.
        it.itemId = refChat.itemId
        it.sceneCode = data.sceneCode
        it.creationType = creationType
        it.source = "answer"
        it.hidden = true
    }

    private fun buildRecommendMessage(
        data: ChatListCreativeBaseItem,
        query: String,
        creationType: CreationType,
        refChat: RefChatContent,
        quote: Content.Quote
    ): Message = MessageFactory.createMessage().apply {
        // A new queryId is made first, so the message does not keep the id of the answer it refers
        // to.
        remakeQueryId()
        sessionId = data.sessionId
        createTime = ServerTimeUtils.getCurrentServerTime()
        grpcParams.put("queryHint", JsonUtil.toJson(QueryHint().apply { refChatContent = refChat }))
        contents.add(TextContent().apply {
            this.creationType = creationType
            this.text = query
            this.quote = quote
        })
    }

    /**
     * 发送创作推荐消息。成功返回新消息的 queryId。
     */
    fun sendCreativeRecommendMessage(data: ChatListCreativeBaseItem, query: String): String? {
        // Checks run in a fixed order: empty query, then guest mode, then empty attachments. Any
        // failure returns null and nothing is sent.
        if (query.isEmpty()) {
            logger.error("sendCreativeRecommendMessage query empty")
            return null
        }
        // 游客态仅唤起登录，不发起
        val accountService = AccountManagerService
        if (accountService.isGuestMode()) {
            logger.info("sendCreativeRecommendMessage guest mode, need login, queryId=${data.queryId}")
            // In guest mode, only a login check is started under this scene key, and null is
            // returned before any message is built.
            accountService.checkAndLogin("creative_recommend_send", null)
            return null
        }
        val creationType = resolveRecommendCreationType(data)
        val attachmentList = buildRecommendRefAttachments(data, creationType)
        if (attachmentList.isEmpty()) {
            logger.error("sendCreativeRecommendMessage attachmentList empty, queryId=${data.queryId}")
            return null
        }
        val refChat = buildRecommendRefChatContent(data, attachmentList)
        val quote = buildRecommendQuote(data, refChat, creationType)
        // Build order matters: the RefChatContent supplies the item id that the quote reuses, and
        // the message embeds both.
        val message = buildRecommendMessage(data, query, creationType, refChat, quote)
        logger.info("sendCreativeRecommendMessage type=${creationType.type} queryId=${data.queryId}")
        mListComponent.sendMessage(message)
        // After the component receives the message, the input panel switches to its user-sent
        // state. The returned queryId is the one remade in buildRecommendMessage.
        mListComponent.inputPanelControl?.onSwitchInputState(MainChatEvent.UserSendMessage)
        return message.queryId
    }

    /**
     * 异步请求图片的高级提示词推荐
     */
    fun requestAdvancedPrompt(queryId: String, fileId: String, fileUrl: String, thumbImageUrl: String) {
        // thumbImageUrl may be empty; only queryId, fileId and fileUrl are required.
        if (queryId.isEmpty() || fileId.isEmpty() || fileUrl.isEmpty()) {
            logger.info("requestAdvancedPrompt invalid params, queryId=$queryId")
            return
        }
        val executor = ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.RPC)
        // Returns at once; the task runs on the executor that TaskExecutor provides for
        // TaskType.RPC and is given this manager and the queryId.
        executor.execute(ChatListCreativeTask(fileId, fileUrl, thumbImageUrl, this, queryId))
    }

    /**
     * 根据 queryId 在 section 的 items 中查找第一个用户 item。
     */
    fun findBaseUserItemByQueryId(queryId: String): BaseUserItem? {
        // Returns null for an empty queryId or a missing section. Otherwise it returns the first
        // user item in section order, text or image, or null if the section has none.
        if (TextUtils.isEmpty(queryId)) {
            logger.error("findBaseUserItemByQueryId queryId is empty")
            return null
        }
        val section = mListComponent.listContainer.getSectionById(queryId)
        if (section == null) {
            logger.error("findBaseUserItemByQueryId section is null, queryId: $queryId")
            return null
        }
        return section.items.filterIsInstance<BaseUserItem>().firstOrNull()
    }

    /**
     * 从 section（找不到时取最后一个）中查找涂鸦图用户 item 存储的附件列表。
     */
    fun getGraffitiAttachmentList(queryId: String): ArrayList<AttachmentVOPB>? {
        // When no section has this queryId, the last section is searched instead. The item found
        // must be a graffiti UserImageItem with a stored list, as set by
        // buildAndStoreGraffitiAttachmentList.
        var section = mListComponent.listContainer.getSectionById(queryId)
        if (section == null && mListComponent.listContainer.section.isNotEmpty()) {
            section = mListComponent.listContainer.section.last()
        }
        val graffitiItem = section?.items?.find {
            it is UserImageItem && it.graffiti && it.graffitiAttachmentList != null
        } as? UserImageItem
        return graffitiItem?.graffitiAttachmentList
    }

    /**
     * 从消息中获取创作类型
     */
    fun getMessageCreateType(message: Message): CreationType {
        // An empty message counts as TYPE_NORMAL. Otherwise only the last content decides, and a
        // last content that is not a BaseContent also gives TYPE_NORMAL.
        if (message.contents.isEmpty()) {
            logger.error("getMessageCreateType message contents is empty")
            return CreationType.TYPE_NORMAL
        }
        val content = message.contents.last()
        return if (content is BaseContent) {
            content.creationType
        } else {
            logger.error("getMessageCreateType message content is not BaseContent")
            CreationType.TYPE_NORMAL
        }
    }

    /**
     * Builds the reference placed in queryHint, with an empty itemId; createEditMessage overrides
     * several of its fields afterwards from the edited item's old quote.
     */
    fun getRefChatContent(
        data: BaseChatItem,
        creationType: CreationType,
        source: String,
        sceneCode: String
    ): RefChatContent {
        logger.info("getRefChatContent source: $source, type: $creationType sceneCode: $sceneCode")
        return RefChatContent().apply {
            itemId = ""
            queryId = data.queryId
            sessionId = data.sessionId
            this.sceneCode = sceneCode
            this.source = source
            // 下面是附件内容，使用当时创作时的ImageUrl
            if (data is UserTextItem) {
                content = data.text
            }
            if (data is UserImageItem) {
                attachmentList = ArrayList<RefAttachment>().apply {
                    // A quotePosition of -1 means the first image. Example: with two images, -1
                    // quotes image 0 and 1 quotes image 1; any other out-of-range index finds no
                    // image and leaves the list empty.
                    val current = if (data.quotePosition != -1)
                        data.quotePosition else 0
                    val imgContent = data.images.getOrNull(current)
                    if (imgContent != null) add(RefAttachment().apply {
                        fileId = imgContent.imageCloudId
                        fileUrl = imgContent.imagePublicUrl
                    })
                }
            }

            if (data is ChatListCreativeBaseItem
                && data.creativeMsgDataContent != null
            ) {
                attachmentList = ArrayList<RefAttachment>().apply {
                    add(RefAttachment().apply {
                        fileId = data.creativeMsgDataContent!!.fileId
                        fileUrl = data.creativeMsgDataContent!!.fileUrl
                    })
                }
            }
            if (data is ChatListCreativeMultiImageItem
                && data.creativeMsgDataContentMultiImage != null
            ) {
                val contentList = data.creativeMsgDataContentMultiImage!!.contentList
                // Uses the same selection as assembleQuoteImage: one picture for an in-range
                // quotePosition, all pictures otherwise.
                val selectedContents = if (data.quotePosition >= 0 && data.quotePosition < contentList.size) {
                    listOf(contentList[data.quotePosition])
                } else {
                    contentList
                }
                attachmentList = ArrayList<RefAttachment>().apply {
                    selectedContents.forEach {
                        add(RefAttachment().apply {
                            fileId = it.fileId
                            fileUrl = it.fileUrl
                        })
                    }
                }
            }
        }
    }

    /**
     * 处理从涂鸦 Activity 返回的结果：解析 Intent 中的完整参数，根据是否已发送走不同逻辑。
     */
    fun handleGraffitiResult(data: Intent?) {
        // A result without imagePath stops here, before the duplicate check, so it is not recorded
        // as handled.
        val resultMap = GraffitiPreviewParams.readResultMap(data)
        val imagePath = resultMap["imagePath"]
        if (imagePath == null) {
            logger.error("handleGraffitiResult imagePath empty")
            return
        }
        // A repeated delivery of the same composed image is ignored. The path is recorded before
        // the queryId and section checks, so a repeat of a result that stopped at those checks is
        // also ignored.
        if (imagePath == lastHandledGraffitiPath) {
            logger.info("handleGraffitiResult duplicate path=$imagePath, skip")
            return
        }
        lastHandledGraffitiPath = imagePath
        val queryId = resultMap["queryId"].orEmpty()
        val sessionId = resultMap["sessionId"].orEmpty()
        val itemId = resultMap["itemId"].orEmpty()
        // parseInt is given 0 as the default position and the chat-entry value as the default
        // source.
        val imagePosition = GraffitiPreviewParams.parseInt(
            resultMap["imagePosition"], 0
        )
        val source = GraffitiPreviewParams.parseInt(
            resultMap["source"], GraffitiSource.CHAT_ENTRY.value
        )
        val originImageUrl = resultMap["originImageUrl"].orEmpty()
        val tuyaLayerPath = resultMap["layerPath"].orEmpty()

        if (queryId.isEmpty()) {
            logger.error("handleGraffitiResult queryId empty")
            return
        }

        // Uses the same last-section fallback as getGraffitiAttachmentList; only an empty list
        // stops here.
        var currentSection = mListComponent.listContainer.getSectionById(queryId)
        if (currentSection == null && mListComponent.listContainer.section.isNotEmpty()) {
            currentSection = mListComponent.listContainer.section.last()
            logger.info("handleGraffitiResult section not found by queryId, fallback to last section")
        }
        if (currentSection == null) {
            logger.error("handleGraffitiResult section null, queryId=$queryId")
            return
        }
        // The in-place path needs an itemId that resolves to a UserImageItem. An empty itemId,
        // another item type or a missing item all lead to a new message.
        val graffitiItem = if (itemId.isNotEmpty()) {
            currentSection.getItemById(itemId) as? UserImageItem
        } else null

        // An image that was never sent and is not from history has its picture replaced in place.
        // A sent or history image is left intact, and the graffiti goes out as a new message.
        if (graffitiItem != null && !graffitiItem.hasSendMsg && !graffitiItem.history) {
            // The position is checked against imageList before indexing. Example: position 2 with
            // two images logs and returns with nothing changed, though the path stays recorded as
            // handled.
            if (imagePosition < 0 || imagePosition >= graffitiItem.imageList.size) {
                logger.error("handleGraffitiResult position invalid, position=$imagePosition, size=${graffitiItem.imageList.size}")
                return
            }
            val imageContent = graffitiItem.imageList[imagePosition]
            // The image being replaced must already have a public URL, which becomes the
            // graffiti's originImageUrl; an image without one stops here.
            val originUrl = imageContent.imagePublicUrl
            if (TextUtils.isEmpty(originUrl)) {
                logger.error("handleGraffitiResult originUrl is emtpty")
                return
            }
            logger.info("handleGraffitiResult 走复用消息，替换图片逻辑")
            replaceImgMessage(imageContent, graffitiItem, currentSection, imagePath, originUrl, imagePosition, source, queryId, tuyaLayerPath)
        } else {
            logger.info("handleGraffitiResult 走新发消息逻辑 (FR/已发送等场景)")
            // Here originImageUrl comes from the result map, because there is no reusable item to
            // read it from.
            sendNewMessage(currentSection, imagePath, originImageUrl, source, sessionId, tuyaLayerPath)
        }
    }

    private fun sendNewMessage(
        section: LuiSection,
        imagePath: String,
        originUrl: String,
        source: Int,
        sessionId: String,
        graffitiLayerLocalPath: String
    ) {
        // The message is held (sendImmediately is false). When the next immediately-sent message
        // arrives, sendMessage in this class merges a held last message of the queue into it.
        val message = MessageFactory.createMessage()
        message.sessionId = sessionId
        message.sendImmediately = false
        val ic = ImageContent()
        ic.imageSourcePath = imagePath
        message.contents.add(ic)
        // Graffiti details travel in extInfo. graffitiPosition is 0 because the new message holds
        // only the composed image, and the layer path is added only when present.
        message.extInfo["graffiti"] = true
        message.extInfo["graffitiSource"] = source
        message.extInfo["originImageUrl"] = originUrl
        message.extInfo["graffitiPosition"] = 0
        if (graffitiLayerLocalPath.isNotEmpty()) {
            message.extInfo["graffitiLayerPath"] = graffitiLayerLocalPath
        }
        mListComponent.sendMessage(message)
    }

    private fun replaceImgMessage(
        imageContent: ImageContent,
        userImageItem: UserImageItem,
        section: LuiSection,
        path: String,
        originUrl: String,
        position: Int,
        source: Int,
        queryId: String,
        tuyaLayerPath: String
    ) {
        // The original cloud id is saved before the fields are cleared, so the item keeps a link
        // to the upload that existed before the graffiti.
        val originCloudId = imageContent.imageCloudId
        imageContent.imageSourcePath = path
        // Clearing the ids and setting UPLOADING marks the composed file at path as not yet
        // uploaded. fillCreativeInteractiveQuoteAttachments skips this image until it is
        // UPLOAD_SUCCESS with ids again.
        imageContent.imageCloudId = ""
        imageContent.imagePublicUrl = ""
        imageContent.uploadStatus = ImageContent.UploadStatus.UPLOADING
        userImageItem.originImageUrl = originUrl
        userImageItem.originImageCloudId = originCloudId
        userImageItem.graffitiPosition = position
        userImageItem.graffiti = true
        userImageItem.graffitiSource = source
        userImageItem.graffitiLayerLocalPath = tuyaLayerPath.takeIf { it.isNotEmpty() }
        // A region URL left from an earlier graffiti is cleared so it is not sent with the new
        // image.
        userImageItem.regionImageUrl = null
        // imageStr is serialized after the content changes, so it reflects the new path and the
        // cleared ids.
        userImageItem.imageStr = JSON.toJSONString(userImageItem.imageList)
        // The interactive view for this query is removed and the flag reset, so the view can be
        // added again for the replaced image.
        removeCreativeInteractiveViewRender(queryId)
        userImageItem.hasAddCreativeInteractive = false
        // Every item in the section is refreshed, not just the image item.
        for (luiItem in section.items) {
            section.updateItem(luiItem)
        }
        mListComponent.inputPanelControl?.onSwitchInputState(MainChatEvent.PictureWakeup)
        logger.info("handleGraffitiResult 上传图片场景: 替换合成图并发送消息 originUrl=$originUrl")
        mListComponent.afterSendMsgRvScrollBottom()
    }

    private fun injectGraffitiExtInfoIfNeeded(message: Message) {
        // Only a graffiti UserImageItem with the same queryId counts, so the last-section fallback
        // finds something only when that section holds an item of this query.
        val targetQueryId = message.queryId
        if (TextUtils.isEmpty(targetQueryId)) return
        val section = mListComponent.listContainer.getSectionById(targetQueryId)
            ?: mListComponent.listContainer.section.takeIf { it.isNotEmpty() }?.last()
        val graffitiItem = section?.items?.find {
            it is UserImageItem && it.graffiti && TextUtils.equals(it.queryId, targetQueryId)
        } as? UserImageItem
        if (graffitiItem != null) {
            // Every quoted TextContent with attachments gets the graffiti image's ids and extInfo
            // at the graffiti position; without a graffiti item, the message passes through
            // unchanged.
            message.contents.forEach { content ->
                if (content is TextContent && content.quote != null && content.quote!!.attachmentList.isNotEmpty()) {
                    applyGraffitiToAttachmentList(content.quote!!.attachmentList, graffitiItem)
                }
            }
        }
    }

    /**
     * 当前场景是否展示图片创作交互视图
     */
    fun shouldShowCreativeInteractiveView(): Boolean {
        // Returns false in SCENE_FLASH_APP_MY_CREATION and SCENE_AIGC_CREATIVE, and true for any
        // other scene.
        val scene = mListComponent.scene
        return !TextUtils.equals(scene, ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene)
                && !TextUtils.equals(scene, ComponentScene.SCENE_AIGC_CREATIVE.scene)
    }

    // ---------------- 消息发送相关 ----------------

    /**
     * 发送消息：处理与发送队列中未发送消息的合并后交给会话服务发送
     */
    fun sendMessage(message: Message, chatService: ConversationService) {
        // Preparation runs before any send. The interactive view in the last section is removed, a
        // stale unsent image in the last section may be cancelled, and user images in this
        // message's section are marked as sent.
        removeCreativeInteractiveViewRender()
        removeLastNoSendMsgImageDelegate(message)
        updateImageContent(message, null)
        // The session is overwritten with the chat service's last section id, whatever the creator
        // set.
        message.sessionId = mListComponent.chatService.lastSectionId()
        userTrack(message)
        mListComponent.recyclerView.setItemStreaming(false)
        // Every send path below reads sendMessageQueue, so each one needs a
        // ChatConversationService; for any other service the method ends after the preparation
        // steps.
        if (chatService is ChatConversationService) {
            val sendMessageQueue = chatService.sendMessageQueue
            // With nothing queued there is nothing to merge, so the message goes out as built
            // after the graffiti ext info is added.
            if (sendMessageQueue.isEmpty()) {
                logger.info("sendMessage messageList is empty, queryId: ${message.queryId}")
                injectGraffitiExtInfoIfNeeded(message)
                chatService.sendMessage(message)
                return
            }
            val lastMessage = sendMessageQueue.last()
            // Merge case: the queued message is held and this one must go now. The held message's
            // contents and queryId are folded into this one, so both go out as a single query.
            if (!lastMessage.sendImmediately && message.sendImmediately) {
                logger.info("sendMessage 上一条消息并没有发送出去 and now message need send, queryId: ${message.queryId}")
                // Flash-app edits and text that follows a held image both rebuild the quote's
                // attachments. They use the stored graffiti list if the held query has one, and
                // otherwise the held message's uploaded images.
                if (SectionHelper.isMessageFlashAppEdit(message)) {
                    logger.info("sendMessage flash-app-edit has image")
                    if (message.contents.size == 1 && message.contents[0] is TextContent) {
                        val quote = (message.contents[0] as TextContent).quote
                        val creationType = (message.contents[0] as TextContent).creationType
                        if (quote != null) {
                            quote.attachmentList.clear()
                            quote.attachmentList.addAll(
                                getGraffitiAttachmentList(lastMessage.queryId)
                                    ?: assembleAttachmentVOPB(lastMessage, creationType)
                            )
                            applyInterpretDrawEraseAttachmentActionIfNeeded(quote.attachmentList, creationType)
                        }
                    }
                } else if (lastMessage.contents.size > 0 && lastMessage.contents[0] is ImageContent
                    && message.contents.size == 1 && message.contents[0] is TextContent
                ) {
                    // For text after a held image, an existing quote is refilled in place. A
                    // message without a quote gets a new TYPE_NORMAL quote that points at the held
                    // message's query, with source query.
                    val quote = (message.contents[0] as TextContent).quote
                    val creationType = (message.contents[0] as TextContent).creationType
                    if (quote != null) {
                        logger.info("sendMessage 上一条消息是图片，当前发送的消息是text, queryId: ${message.queryId}")
                        quote.attachmentList.clear()
                        quote.attachmentList.addAll(
                            getGraffitiAttachmentList(lastMessage.queryId)
                                ?: assembleAttachmentVOPB(lastMessage, creationType)
                        )
                        applyInterpretDrawEraseAttachmentActionIfNeeded(quote.attachmentList, creationType)
                    } else {
                        logger.info("sendMessage 上一条消息是图片，当前发送的消息是text, free send queryId: ${message.queryId}")
                        val newQuote = Content.Quote()
                        newQuote.attachmentList.clear()
                        newQuote.creationType = CreationType.TYPE_NORMAL
                        newQuote.attachmentList.addAll(
                            getGraffitiAttachmentList(lastMessage.queryId)
                                ?: assembleAttachmentVOPB(lastMessage, creationType)
                        )
                        // Actions are rewritten with the message's creation type, not with the new
                        // quote's TYPE_NORMAL.
                        applyInterpretDrawEraseAttachmentActionIfNeeded(newQuote.attachmentList, creationType)
                        newQuote.queryId = lastMessage.queryId
                        newQuote.sessionId = lastMessage.sessionId
                        newQuote.source = "query"
                        (message.contents[0] as TextContent).quote = newQuote
                    }
                }
                // 合并上一条未发送的消息，去掉尚未上传成功的图片
                logger.info("merge message, msg.contents.size: ${lastMessage.contents.size}")
                // Contents that the predicate matches are dropped from the held message before
                // they are appended, so they are not sent.
                lastMessage.contents.removeIf(ChatListCreativePredicate(ChatListContentMapper()) as Predicate<Content>)
                logger.info("merge message after, msg.contents.size: ${lastMessage.contents.size}")
                // The held contents are appended after this message's own, and the held queryId is
                // adopted. Example: text T plus held [img1, img2] becomes [T, img1, img2], sent
                // under the held query.
                message.contents.addAll(lastMessage.contents)
                message.sendImmediately = true
                message.queryId = lastMessage.queryId
                // Runs again now that queryId points at the held section; passing lastMessage lets
                // non-graffiti image items take its realImageContentList.
                updateImageContent(message, lastMessage)
                injectGraffitiExtInfoIfNeeded(message)
                chatService.sendMessage(message)
                return
            }
            // An edit resent under the queue's last queryId gets a fresh queryId and is not a
            // cover retry, and the list then scrolls to the bottom.
            if (lastMessage.queryId == message.queryId
                && getMessageCreateType(message).type == CreationType.TYPE_QUERY_EDIT.type
            ) {
                logger.info("sendMessage 当前发送的消息和上一条id相同  TYPE_QUERY_EDIT，queryId: ${message.queryId}")
                message.remakeQueryId()
                message.isCoverRetry = false
                injectGraffitiExtInfoIfNeeded(message)
                chatService.sendMessage(message)
                mListComponent.afterSendMsgRvScrollBottom()
                return
            }
            // Quotes always leave this branch with a new queryId before they are sent.
            if (getMessageCreateType(message).type == CreationType.TYPE_QUOTE.type) {
                logger.info("sendMessage 当前发送的消息是 TYPE_QUERY_FOLLOW_ASK，queryId: ${message.queryId}")
                message.remakeQueryId()
            }
            logger.info("sendMessage else send: ${message.queryId}")
            injectGraffitiExtInfoIfNeeded(message)
            chatService.sendMessage(message)
        }
    }

    fun userTrack(message: Message) {
    }

    /**
     * 移除指定 queryId（为空时取最后一个 section）中的创作交互视图
     */
    fun removeCreativeInteractiveViewRender(queryId: String? = null) {
        // FlashApp 相关场景不展示创作交互视图
        if (!shouldShowCreativeInteractiveView()) return

        // At least one section is needed. With no queryId, the last section's id is used, and it
        // is looked up again through getSectionById.
        if (mListComponent.listContainer.section.isEmpty()) {
            return
        }
        val targetQueryId = queryId ?: mListComponent.listContainer.section.last().id
        val section = mListComponent.listContainer.getSectionById(targetQueryId) ?: run {
            logger.error("removeCreativeInteractiveViewRender section is null")
            return
        }
        // The item is looked up by a fixed id string; when it is missing, the method only logs.
        val targetItem = section.getItemById("CreativeInteractiveItem")
            ?: run {
            logger.error("removeCreativeInteractiveViewRender item is null")
            return
        }
        section.removeItem(targetItem)
    }

    /**
     * 在发送消息前，检查是否有没有发送的消息，如果有进行删除
     */
    fun removeLastNoSendMsgImageDelegate(message: Message) {
        // Only the last section is checked, and at most one image item is cancelled per call,
        // because each cancel is followed by return or break.
        if (mListComponent.listContainer.section.isEmpty()) {
            logger.error("updateImageContent section is null, queryId: ${message.queryId}")
            return
        }
        val section = mListComponent.listContainer.section.last()
        for (item in section.items) {
            when (item) {
                is UserImageItem -> {
                    // A failed image is removed whatever message is being sent, even one already
                    // marked as sent.
                    if (item.loadFail) {
                        // 加载失败的用户图片直接移除
                        cancelItem(item.itemId, item.queryId)
                        return
                    }
                    val isQuote = message.reference?.creationType == CreationType.TYPE_QUOTE
                    val isFlashAppEdit = SectionHelper.isMessageFlashAppEdit(message)
                    logger.info("removeLastNoSendMsgImageDelegate isQuote: $isQuote, isFlashAppEdit: $isFlashAppEdit")
                    // A fresh, unsent image is dropped when the new message's reference is
                    // TYPE_QUOTE, except for flash-app edits.
                    if (!item.history && !item.hasSendMsg && isQuote && !isFlashAppEdit) {
                        cancelItem(item.itemId, item.queryId)
                        return
                    }
                    logger.info(
                        "removeLastNoSendMsgImageDelegate item.history=${item.history} item.hasSendMsg: ${item.hasSendMsg}, item.retryTime: ${item.retryTime}, realImageContent: ${message.realImageContent != null}"
                    )
                    // An untouched image (not history, not sent, never retried) is also dropped
                    // when the message carries its own realImageContent.
                    if (!item.history && !item.hasSendMsg && item.retryTime == 0 && message.realImageContent != null) {
                        cancelItem(item.itemId, item.queryId)
                        break
                    }
                }
                else -> {}
            }
        }

    }

    /**
     * 发送消息前，将 section 中的用户图片标记为已发送，并移除未上传成功的图片
     */
    private fun updateImageContent(message: Message, realMessage: Message?) {

        // Only the section of message.queryId is searched, which is why sendMessage calls this
        // again after a merge changes that id.
        val section = mListComponent.listContainer.getSectionById(message.queryId)
        if (section == null) {
            logger.error("updateImageContent section is null, queryId: ${message.queryId}")
            return
        }
        for (item in section.items) {
            when (item) {
                is UserImageItem -> {
                    // Once hasSendMsg is set, handleGraffitiResult sends a new message instead of
                    // replacing this image. removeLastNoSendMsgImageDelegate also leaves the image
                    // alone unless it failed to load.
                    item.hasSendMsg = true
                    item.imageList.removeIf(ChatListCreativeManagerPredicate(ChatListCreativeManagerFunction()) as Predicate<ImageContent>)
                    val realImageContentList = realMessage?.realImageContentList
                    // Graffiti items keep their own list. Other items take the real image list
                    // only when realMessage provides a non-empty one, which cannot happen on the
                    // first call, where realMessage is null.
                    if (!realImageContentList.isNullOrEmpty() && !item.graffiti) {
                        item.imageList = realImageContentList
                    }
                    logger.info(
                        "debug1234 item hasSendMsg: ${item.hasSendMsg} " +
                                "item.imageList: ${item.imageList.size}"
                    )
                    // imageStr is rewritten after the list changes, and cached images are cleared
                    // once per image item when a context exists.
                    item.imageStr = JSON.toJSONString(item.imageList)
                    section.updateItem(item)
                    mListComponent.componentContext.context?.let {
                        InternalStorageHelper.clearCacheImg(
                            it
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * 取消指定 item；section 中只剩该 item 时移除整个 section
     */
    fun cancelItem(itemId: String, queryId: String) {
        // Both ids are needed, the list must be non-empty, and the section and item must both be
        // found. If the item is the section's only item, the whole section is removed and the send
        // queue emptied; otherwise only the item is removed.
        if (itemId.isEmpty() || queryId.isEmpty()) {
            logger.info("cancelItem itemId is empty, queryId: $queryId")
            return
        }
        if (mListComponent.listContainer.section.isEmpty()) {
            logger.info("cancelItem luiList is empty, queryId: $queryId")
            return
        }
        val section = mListComponent.listContainer.getSectionById(queryId)
        if (section == null) {
            logger.info("cancelItem section is null, queryId: $queryId")
            return
        }
        val item = section.getItemById(itemId)
        if (item == null) {
            logger.info("cancelItem item is null, queryId: $queryId")
            return
        }
        if (section.items.size == 1) {
            logger.info("cancelItem section has only one item, queryId: $queryId")
            mListComponent.listContainer.removeSection(section)
            if (mListComponent.chatService is ChatConversationService) {
                logger.info("cancelItem clear sendMessageQueue, queryId: $queryId")
                (mListComponent.chatService as ChatConversationService).sendMessageQueue.clear()
            }
            if (mListComponent.listContainer.section.isNotEmpty()) {
                val lastSection = mListComponent.listContainer.section.last()
                // After the section is removed, a trailing section with one of these two fixed ids
                // is removed too. Both checks test the same lastSection, so at most one extra
                // section goes.
                if (lastSection.id == "history_item_id") {
                    logger.info("cancelItem remove last section, now last section is HISTORY_ITEM_ID: $queryId")
                    mListComponent.listContainer.removeSection(lastSection)
                }
                if (lastSection.id == "ai_create_item_id") {
                    logger.info("cancelItem remove last section, now last section is AI_CREATE_ITEM_ID: $queryId")
                    mListComponent.listContainer.removeSection(lastSection)
                }
            }
            return
        }
        section.removeItem(item)
    }

    fun uploadImageFail(queryId: String) {
        if (mListComponent.chatService is ChatConversationService) {
            val messageList = (mListComponent.chatService as ChatConversationService).sendMessageQueue
            if (messageList.isEmpty()) {
                logger.info("sendMessage messageList is empty, queryId: ${queryId}")
                return
            }
            val message = messageList.find { it.queryId == queryId }
            if (message != null) {
                logger.info("sendMessage uploadImageFail, find message queryId: ${queryId}")
            } else {
                logger.info("sendMessage uploadImageFail, not find message queryId: ${queryId}")
            }
        }
    }

    /**
     * 上传图片成功后，更新发送队列中对应消息的imageContent
     */
    fun uploadImageSuccess(imageContent: ImageContent, queryId: String) {
        if (mListComponent.chatService is ChatConversationService) {
            val messageList = (mListComponent.chatService as ChatConversationService).sendMessageQueue
            if (messageList.isEmpty()) {
                logger.info("sendMessage messageList is empty, queryId: ${queryId}")
                return
            }
            // Only the first queued message with this queryId is updated.
            val message = messageList.find { it.queryId == queryId }
            if (message != null) {
                logger.info("sendMessage uploadImageSuccess, find message queryId: ${queryId}")
                message.contents.forEach { content ->
                    if (content is ImageContent) {
                        // Contents match by local path or URI, each only when non-empty, so empty
                        // paths never match each other. Example: a queued image with path /a.jpg
                        // matches an upload result for /a.jpg and takes its cloud id and URL.
                        if ((content.imageSourcePath == imageContent.imageSourcePath &&
                                    !TextUtils.isEmpty(imageContent.imageSourcePath))
                            ||
                            (content.imageSourceUri == imageContent.imageSourceUri &&
                                    !TextUtils.isEmpty(imageContent.imageSourceUri))
                        ) {
                            content.imageCloudId = imageContent.imageCloudId
                            content.imagePublicUrl = imageContent.imagePublicUrl
                            content.imageSourceUri = imageContent.imageSourceUri
                            content.imageSourcePath = imageContent.imageSourcePath
                            logger.info("sendMessage uploadImageSuccess, find imageContent queryId: ${queryId}")
                        }
                    }
                }
            } else {
                logger.info("sendMessage uploadImageSuccess, not find message queryId: ${queryId}")
            }
        }
    }

    /**
     * 清空指定queryId的渲染message
     */
    fun clearRenderMessage(queryId: String) {
        if (queryId.isEmpty()) {
            logger.error("clearRenderMessage queryId is empty")
            return
        }
        // The stored stream text for the query is cleared before the section check, so it is
        // cleared even when the section is gone.
        QueryDBHelper.clearStreamTextMessage(queryId)
        val section = mListComponent.listContainer.getSectionById(queryId)
        if (section == null || section.items.isEmpty()) {
            logger.error("clearRenderMessage section is null or empty, queryId: ${queryId}")
            return
        }
        // User items stay and every other item is removed. The list is filtered first, so removal
        // does not change the list being iterated.
        val deleteItems = section.items.filter {
            it !is BaseUserItem
        }
        if (deleteItems.isEmpty()) {
            logger.error("clearRenderMessage render-items is empty, queryId: ${queryId}")
            return
        } else {
            deleteItems.forEach {
                logger.info("clearRenderMessage remove item: ${it.id}")
                section.removeItem(it)
            }
        }
    }

    /**
     * AttachmentVOPB转RefAttachment
     */
    fun convertAttachmentList(attachmentList: ArrayList<AttachmentVOPB>): ArrayList<RefAttachment> {
        // Types are copied, with image as the default for empty ones; actions are not carried
        // over.
        if (attachmentList.isEmpty()) {
            return ArrayList()
        }
        val result = ArrayList<RefAttachment>()
        for (attachment in attachmentList) {
            val refAttachment = RefAttachment()
            if (!TextUtils.isEmpty(attachment.type)) {
                refAttachment.type = attachment.type
            } else {
                refAttachment.type = "image"
            }
            refAttachment.fileId = attachment.fileId
            refAttachment.fileUrl = attachment.fileUrl
            result.add(refAttachment)
        }
        return result
    }

    /**
     * 判断 queryId 是否为列表中最后一个 section
     */
    fun isLastSection(queryId: String, luiList: LuiList): Boolean {
        if (queryId.isEmpty()) {
            logger.error("isLastSection queryId is empty")
            return false
        }
        if (luiList.section.isEmpty()) {
            logger.error("isLastSection luiList is empty, queryId: $queryId")
            return false
        }
        // True only when this query's id is the id of the last section.
        val result = luiList.section.last().id == queryId
        logger.info("isLastSection result: $result, queryId: $queryId")
        return result
    }

    /**
     * 将 section 中的用户图片标记为图片解读引用并刷新
     */
    fun notifyImageCreative(queryId: String) {
        if (queryId.isEmpty()) {
            logger.info("updateSection itemId is empty, queryId: $queryId")
            return
        }
        if (mListComponent.listContainer.section.isEmpty()) {
            logger.info("updateSection luiList is empty, queryId: $queryId")
            return
        }
        val section = mListComponent.listContainer.getSectionById(queryId)
        if (section == null || section.items.isEmpty()) {
            logger.info("updateSection section is null or items empty, queryId: $queryId")
            return
        }
        for (item in section.items) {
            if (item is UserImageItem) {
                // Every user image in the section gets a new quote marked TYPE_EXPLAIN_IMAGE,
                // replacing any quote it had. Every item in the section is refreshed, image or
                // not.
                item.contentQuote = Content.Quote().apply {
                    creationType = CreationType.TYPE_EXPLAIN_IMAGE
                }
            }
            section.updateItem(item)
        }
    }

    /**
     * 对消息所在 section 的文本 item 重新开始追踪
     */
    fun reTrackMessage(message: Message) {
        // Only the first text item counts; its section's tracer restarts only if that section
        // supports TraceAbility, and otherwise nothing happens.
        val section = mListComponent.listContainer.getSectionById(message.queryId) ?: return
        val textItem = section.items.firstOrNull { it is UserTextItem } as? UserTextItem ?: return
        logger.info("reTrackMessage data is UserTextItem, queryId: ${textItem.queryId}")
        (textItem.section as? TraceAbility)?.tracer?.startTrace()
    }

    /**
     * 刷新 section 中的全部 item
     */
    fun updateSection(queryId: String) {
        if (queryId.isEmpty()) {
            logger.info("updateSection itemId is empty, queryId: $queryId")
            return
        }
        if (mListComponent.listContainer.section.isEmpty()) {
            logger.info("updateSection luiList is empty, queryId: $queryId")
            return
        }
        val section = mListComponent.listContainer.getSectionById(queryId)
        if (section == null || section.items.isEmpty()) {
            logger.info("updateSection section is null or items empty, queryId: $queryId")
            return
        }
        // Each item is refreshed without being changed.
        for (item in section.items) {
            section.updateItem(item)
        }
    }

    /**
     * 用消息的文本和重试次数更新 section 中的用户文本 item
     */
    fun updateUserQuery(message: Message) {
        val section = mListComponent.listContainer.getSectionById(message.queryId)
        if (section == null) {
            logger.error("updateUserQuery section is null, queryId: ${message.queryId}")
            return
        }
        val userItems = section.items.filterIsInstance<BaseUserItem>()
        if (userItems.isEmpty()) {
            logger.error("updateUserQuery items is empty, queryId: ${message.queryId}")
            return
        }
        // Only text items take the message's text and retry count; image items keep their values.
        for (item in userItems) {
            if (item is UserTextItem) {
                item.text = message.textContent
                item.retryTime = message.retryCount
                logger.info("updateUserQuery update text: ${item.text}, retryTime: ${item.retryTime}")
                section.updateItem(item)
            }
        }
    }

    /**
     * 用创作交互关联的用户图片（上传成功的）填充 quote 的附件
     */
    fun fillCreativeInteractiveQuoteAttachments(
        quote: Content.Quote,
        data: CreativeInteractiveItem,
        creationType: CreationType
    ) {
        // Only images that finished uploading and have ids are used. If there are none, or the
        // type has no action mapping, the quote is left untouched, existing attachments included;
        // otherwise the old attachments are replaced.
        val relativeImageContent = data.relativeImageContent ?: return
        val uploadedImages = relativeImageContent.imageList.filter {
            it.uploadStatus == ImageContent.UploadStatus.UPLOAD_SUCCESS
                    && !TextUtils.isEmpty(it.imageCloudId)
                    && !TextUtils.isEmpty(it.imagePublicUrl)
        }
        if (uploadedImages.isEmpty()) return
        val action = attachmentActionForCreativeInteractive(creationType) ?: return
        quote.attachmentList.clear()
        for (imageContent in uploadedImages) {
            quote.attachmentList.add(AttachmentVOPB().apply {
                type = imageContent.type.type
                fileId = imageContent.imageCloudId
                fileUrl = imageContent.imagePublicUrl
                this.action = action
            })
        }
        // Graffiti ext info is added last because it writes into the attachment list just built.
        addGraffitiExtInfoToQuote(quote, data)
    }

    /**
     * 创建发送消息：初次发送，编辑发送等等
     */
    fun createMessage(
        data: BaseChatItem,
        type: CreationType,
        source: String,
        sceneCode: String
    ): Message {
        // Edits take a separate path with their own quote rules.
        if (type == CreationType.TYPE_QUERY_EDIT) {
            return createEditMessage(data, type, source, sceneCode)
        }
        val targetQueryId = data.queryId
        val sessionId = data.sessionId
        val listContainer = mListComponent.listContainer

        val message = MessageFactory.createMessage()
        message.queryId = targetQueryId
        // Quotes get a new queryId; every other type keeps the queryId of the item it came from.
        if (type.type == CreationType.TYPE_QUOTE.type) {
            logger.info("createMessage type is quote, remake queryId: ${targetQueryId}")
            message.remakeQueryId()
        }
        message.sessionId = sessionId
        message.createTime = ServerTimeUtils.getCurrentServerTime()

        // The seven creative types, the same set that isTypeCreative accepts, return a message
        // with ids and time but no contents.
        if ((type.type == CreationType.TYPE_EXPLAIN_IMAGE.type
                    || type.type == CreationType.TYPE_ACTIVE_IMAGE.type
                    || type.type == CreationType.TYPE_CHANGE_IMAGE.type
                    || type.type == CreationType.TYPE_REALIZE.type
                    || type.type == CreationType.TYPE_DRAW.type
                    || type.type == CreationType.TYPE_ERASE.type
                    || type.type == CreationType.TYPE_IMAGE_TO_MUSIC.type
                    )
        ) {
            logger.info("createMessage type chuangcuo return ${targetQueryId}")
            return message
        }

        // Without the section, a non-creative message also comes back with no contents.
        val section = listContainer.getSectionById(targetQueryId)
        if (section == null) {
            logger.error("createMessage section is null, queryId: ${targetQueryId}")
            return message
        }
        // User items are collected in section order; only the non-quote path below reads them.
        val items = ArrayList<LuiItem>()
        section.items.forEach {
            if (it is BaseUserItem) {
                items.add(it)
            }
        }
        logger.info("createMessage find items size: ${items.size}")
        if (type.type == CreationType.TYPE_QUOTE.type) {
            val quote = Content.Quote().apply {
                this.queryId = targetQueryId
                this.sessionId = sessionId
                this.creationType = type
                this.source = source
                itemId = ""
            }
            logger.info("createMessage TYPE_QUOTE not null: $quote")
            if (type == CreationType.TYPE_QUOTE) {
                logger.info("createMessage TYPE_QUOTE not null refChatContent")
                message.grpcParams.put(
                    "queryHint",
                    JsonUtil.toJson(QueryHint().apply {
                        refChatContent =
                            getRefChatContent(data, CreationType.TYPE_QUOTE, source, sceneCode)
                    })
                )
            }

            // assembleQuoteImage fills the attachments and assembleQuoteContent the text, so a
            // quoted user image ends with empty text and one attachment at quotePosition.
            assembleQuoteImage(data, type, quote)
            assembleQuoteContent(data, type, quote)

            if (type == CreationType.TYPE_QUERY_EDIT
                && data is UserTextItem
                && data.contentQuote != null) {
                // 这个消息是编辑消息
                for (item in items) {
                    when (item) {
                        is UserTextItem -> {
                            message.contents.add(TextContent().apply {
                                text = item.text
                                this.creationType = type
                                this.quote = quote
                            })
                        }
                    }
                }

            } else {
                // A quoted text item yields one TextContent with its text, and quoted user or
                // creative images yield an empty TextContent carrying the quote. Any other item
                // type adds no content.
                if (data is UserTextItem) {
                    message.contents.add(TextContent().apply {
                        this.creationType = type
                        text = data.text
                        this.quote = quote
                    })
                }
                if (data is UserImageItem
                    || data is ChatListCreativeImageItem
                    || data is ChatListCreativeMultiImageItem
                ) {
                    message.contents.add(TextContent().apply {
                        this.creationType = type
                        text = ""
                        this.quote = quote
                    })
                }
            }
        } else {
            // Non-quote types rebuild the message from every user item in the section. Each text
            // item becomes a TextContent, each user image its own ImageContent, and each creative
            // item one image holding only its public URL.
            for (item in items) {
                when (item) {
                    is UserTextItem -> {
                        logger.info("createMessage UserTextItem not null: $item")
                        message.contents.add(TextContent().apply {
                            text = item.text
                            this.creationType = type
                            this.quote = null
                        })
                    }

                    is UserImageItem -> {
                        item.images.forEach {
                            logger.info("createMessage image not null : $it")
                            message.contents.add(ImageContent().apply {
                                this.quote = null
                                this.creationType = type
                                imageCloudId = it.imageCloudId
                                imageSourcePath = it.imageSourcePath
                                imagePublicUrl = it.imagePublicUrl
                                imageSourceUri = it.imageSourceUri
                            })
                        }
                    }

                    is ChatListCreativeBaseItem -> {
                        logger.info("createMessage creativeMsgDataContent not null")
                        message.contents.add(ImageContent().apply {
                            this.quote = null
                            this.creationType = type
                            imagePublicUrl = item.imagePublicUrl
                        })
                    }
                }
            }
        }
        return message
    }

    /**
     * 创建引用图片的消息：从 refChatContent 中只保留 fileId 对应的附件
     *
     * @param refChatContent 引用内容的 JSON 字符串
     * @param queryId 被引用消息的 queryId
     * @param fileId 选中图片的 fileId
     * @return Message 对象
     */
    fun createQuoteImageMessage(refChatContent: String, queryId: String, fileId: String): Message {
        logger.info("createQuoteImageMessage refChatContent: $refChatContent, queryId: $queryId")

        // The session falls back to the component's session id when the chat service has no last
        // section id.
        val targetSessionId = mListComponent.chatService.lastSectionId().ifEmpty {
            mListComponent.sessionId
        }
        val message = MessageFactory.createMessage()
        message.remakeQueryId()  // 新消息使用新的queryId
        message.sessionId = targetSessionId
        message.createTime = ServerTimeUtils.getCurrentServerTime()

        // A parse failure or a null result is logged. It only leaves source and itemId unset on the
        // quote, and queryHint then carries an empty RefChatContent.
        val parsedRefChatContent = try {
            JSON.parseObject(refChatContent, RefChatContent::class.java)!!
        } catch (e: Exception) {
            logger.error("createQuoteImageMessage parse refChatContent error", e)
            null
        }
        // 创建引用信息
        val quote = Content.Quote().apply {
            this.queryId = queryId
            this.sessionId = targetSessionId
            this.creationType = CreationType.TYPE_QUOTE
            this.content = ""
            if (parsedRefChatContent != null) {
                this.source = parsedRefChatContent.source
                this.itemId = parsedRefChatContent.itemId
                logger.info("createQuoteImageMessage source: ${parsedRefChatContent.source}, itemId: ${parsedRefChatContent.itemId}")
            }
        }

        val parsedContent = parsedRefChatContent ?: RefChatContent()
        val attachmentList = ArrayList<AttachmentVOPB>()
        val refAttachmentList = ArrayList<RefAttachment>()
        // Only attachments whose fileId equals the chosen one survive, in both the quote and the
        // queryHint. Example: three references with the chosen id second give one attachment; no
        // match gives empty lists.
        parsedContent.attachmentList.forEach { refAttachment ->
            if (refAttachment.fileId == fileId) {
                val attachment = AttachmentVOPB().refAttachmentToAttachmentVOPB(refAttachment)
                attachmentList.add(attachment)
                refAttachmentList.add(refAttachment)
            }
        }
        // 只关注当前选中的图片
        parsedContent.attachmentList = refAttachmentList
        message.grpcParams.put("queryHint", JsonUtil.toJson(QueryHint().apply {
            this.refChatContent = parsedContent
        }))
        quote.attachmentList = attachmentList

        // 创建文本内容（图片引用没有文字）
        val textContent = TextContent().apply {
            this.quote = quote
            this.creationType = CreationType.TYPE_QUOTE
            this.text = ""
        }
        message.contents.add(textContent)

        return message
    }

    /**
     * 创建编辑消息：编辑之前的消息，无论是文本或者图片
     */
    private fun createEditMessage(
        data: BaseChatItem,
        creationType: CreationType,
        source: String,
        sceneCode: String
    ): Message {

        // Only createMessage calls this, and only with TYPE_QUERY_EDIT, so creationType is always
        // that type here.
        logger.info("createEditMessage data: $data, type: $creationType sceneCode: $sceneCode")
        val targetQueryId = data.queryId
        val sessionId = data.sessionId
        val listContainer = mListComponent.listContainer


        val message = MessageFactory.createMessage()
        message.sessionId = sessionId
        message.createTime = ServerTimeUtils.getCurrentServerTime()

        val items = ArrayList<LuiItem>()
        val section = listContainer.getSectionById(targetQueryId)
        // Without the section, the edit message has no contents.
        if (section == null) {
            logger.error("createMessage section is null, queryId: ${targetQueryId}")
            return message
        }
        section.items.forEach {
            if (it is BaseUserItem) {
                items.add(it)
            }
        }
        logger.info("createMessage find items size: ${items.size}")


        // Step 1. 创建引用消息
        val quote = Content.Quote().apply {
            this.queryId = targetQueryId
            this.sessionId = sessionId
            this.creationType = creationType
            this.source = source
            itemId = ""
        }
        // A queryHint is added only for a text item whose old quote was neither creative nor
        // TYPE_NORMAL, for example a plain TYPE_QUOTE. The hint restores the old quote's content,
        // ids, attachments, source and params.
        if (data is UserTextItem
            && data.contentQuote != null
            && !isTypeCreative(data.contentQuote!!.creationType)
            && !(creationType == CreationType.TYPE_QUERY_EDIT
                    && data.contentQuote!!.creationType == CreationType.TYPE_NORMAL)
        ) {
            logger.info("createMessage TYPE_QUERY_EDIT ant contentQuote not null ant not creative")
            message.grpcParams.put(
                "queryHint",
                JsonUtil.toJson(QueryHint().apply {
                    refChatContent = getRefChatContent(data, CreationType.TYPE_QUOTE, source, sceneCode).apply {
                        content = data.contentQuote!!.content
                        this.queryId = data.contentQuote!!.queryId
                        this.sessionId = data.contentQuote!!.sessionId
                        this.sceneCode = data.sceneCode
                        attachmentList = convertAttachmentList(data.contentQuote!!.attachmentList)
                        this.itemId = data.contentQuote!!.itemId
                        this.source = data.contentQuote!!.source
                        if (data.contentQuote!!.params != null) {
                            this.params = data.contentQuote!!.params
                        }
                    }
                })
            )
        }

        // Step 2. 创建Content
        if (data is BaseUserItem
            && data.contentQuote != null
        ) {
            // Any user item with an old quote passes its attachments on to the new quote.
            logger.info(" TYPE_QUERY_EDIT contentQuote not null")
            quote.attachmentList = data.contentQuote!!.attachmentList
        }

        if (data is UserTextItem
            && data.contentQuote != null) {
            logger.info(" contentQuote not null")
            quote.content = data.contentQuote!!.content
            quote.creationType = data.contentQuote!!.creationType
            // When the old quote was creative or TYPE_NORMAL, its attachments come back as
            // already-sent ImageContents instead of a queryHint. Errors here are logged, and the
            // text content is still built.
            try {
                // 创作内容，或编辑普通引用时，把引用的附件作为图片加入消息
                if (isTypeCreative(data.contentQuote!!.creationType)
                    || (creationType == CreationType.TYPE_QUERY_EDIT
                            && data.contentQuote!!.creationType == CreationType.TYPE_NORMAL)
                ) {
                    logger.info("createEditMessage contentQuote attachmentList not null add image")
                    data.contentQuote!!.attachmentList.forEach {
                        message.contents.add(ImageContent().apply {
                            imagePublicUrl = it.fileUrl
                            imageCloudId = it.fileId
                            hasSendMsg = true
                        })
                    }
                } else {
                    logger.info("createEditMessage contentQuote not null, not creative")
                }
            } catch (e: Exception) {
                logger.error("createEditMessage contentQuote attachmentList error: ${e.message}")
            }
        }

        if (data is UserTextItem
            && data.contentQuote != null) {
            // With an old quote, each text item in the section becomes a TextContent that uses the
            // old quote's creation type, not TYPE_QUERY_EDIT.
            for (item in items) {
                when (item) {
                    is UserTextItem -> {
                        message.contents.add(TextContent().apply {
                            text = item.text
                            this.creationType = quote.creationType
                            this.quote = quote
                        })
                    }
                }
            }
        } else {
            // 使用历史 data 来组装 Content
            if (data is UserTextItem) {
                // Without an old quote, images from the section's user image items are re-added as
                // already-sent contents and also listed as TYPE_NORMAL attachments on the text.
                // Example: one image item with two images gives two ImageContents and a text with
                // two attachments.
                val attachmentList = ArrayList<AttachmentVOPB>()
                for (item in items) {
                    when (item) {
                        is UserImageItem -> {
                            for (it in item.imageList) {
                                message.contents.add(ImageContent().apply {
                                    imagePublicUrl = it.imagePublicUrl
                                    imageCloudId = it.imageCloudId
                                    hasSendMsg = true
                                })
                                // note：当前图片消息不设置引用信息
                                val attachment = AttachmentVOPB().apply {
                                    action = CreationType.TYPE_NORMAL.type
                                    type = it.type.type
                                    fileId = it.imageCloudId
                                    fileUrl = it.imagePublicUrl
                                }
                                attachmentList.add(attachment)
                            }
                        }

                        else -> {}
                    }
                }

                // 添加Text消息
                message.contents.add(TextContent().apply {
                    this.creationType = creationType
                    text = data.text
                    if (attachmentList.isNotEmpty()) {
                        queryEditAttachmentList = attachmentList
                    }
                })
            }

            // 处理图片和创作项
            if (data is UserImageItem
                || data is ChatListCreativeImageItem
                || data is ChatListCreativeMultiImageItem
            ) {
                // Image and creative items are edited as an empty text that carries the quote.
                message.contents.add(TextContent().apply {
                    this.creationType = creationType
                    this.text = ""
                    this.quote = quote
                })
            }
        }

        return message
    }


    /**
     * 创建引用回复的消息
     */
    fun createQuoteMessage(data: BaseChatItem, type: CreationType, source: String, sceneCode: String): Message {
        logger.info("createQuoteMessage data: $data, type: $type")
        val targetQueryId = data.queryId
        val sessionId = data.sessionId

        val message = MessageFactory.createMessage()
        // A quote reply never keeps the quoted queryId; the quote below keeps the original one.
        message.remakeQueryId()  // 引用回复场景：新消息使用新的queryId
        message.sessionId = sessionId
        message.createTime = ServerTimeUtils.getCurrentServerTime()

        // 创建引用信息
        val quote = Content.Quote().apply {
            this.queryId = targetQueryId
            this.sessionId = sessionId
            this.creationType = type
            this.source = source
            itemId = ""
        }

        logger.info("createMessage TYPE_QUOTE not null: $quote")
        message.grpcParams.put(
            "queryHint",
            JsonUtil.toJson(QueryHint().apply {
                refChatContent = getRefChatContent(data, CreationType.TYPE_QUOTE, source, sceneCode)
            })
        )

        // 填充引用内容
        assembleQuoteImage(data, type, quote)
        // This runs between the two assemble calls because it needs the attachments that
        // assembleQuoteImage just set, while assembleQuoteContent only sets the quote's content
        // and type.
        addGraffitiExtInfoToQuote(quote, data)
        assembleQuoteContent(data, type, quote)

        // 创建文本内容
        if (data is UserTextItem) {
            message.contents.add(TextContent().apply {
                this.creationType = type
                text = data.text
                this.quote = quote
            })
        }

        // 引用的是图片时，添加空文本内容
        if (data is UserImageItem
            || data is ChatListCreativeImageItem
            || data is ChatListCreativeMultiImageItem
        ) {
            message.contents.add(TextContent().apply {
                this.creationType = type
                this.text = ""
                this.quote = quote
            })
        }

        return message
    }

    fun isTypeCreative(type: CreationType): Boolean {
        // Seven types count as creative; TYPE_QUOTE, TYPE_NORMAL and TYPE_QUERY_EDIT do not.
        return type == CreationType.TYPE_EXPLAIN_IMAGE ||
                type == CreationType.TYPE_CHANGE_IMAGE ||
                type == CreationType.TYPE_REALIZE ||
                type == CreationType.TYPE_ACTIVE_IMAGE ||
                type == CreationType.TYPE_ERASE ||
                type == CreationType.TYPE_DRAW ||
                type == CreationType.TYPE_IMAGE_TO_MUSIC
    }

    /**
     * 创建简单的图片引用消息
     *
     * @param queryId 被引用消息的 queryId
     * @param sessionId 当前会话 ID
     * @param imageCloudId 图片云ID
     * @param imagePublicUrl 图片公开URL
     * @param imageSourcePath 图片源路径
     * @param sceneCode 场景码
     */
    fun createSimpleImageQuoteMessage(
        queryId: String,
        sessionId: String,
        imageCloudId: String,
        imagePublicUrl: String,
        imageSourcePath: String,
        sceneCode: String
    ): Message {
        // 1. 创建用户图片项
        val userImageItem = UserImageItem().apply {
            // The item is built only to feed getRefChatContent and assembleQuoteImage and is never
            // added to a section. A negative quotePosition is raised to 0 so both helpers pick the
            // first image.
            this.sessionId = sessionId
            this.queryId = queryId
            if (quotePosition < 0) {
                this.quotePosition = 0
            }
        }

        // 2. 设置图片内容
        val imageContent = ImageContent().apply {
            this.imageCloudId = imageCloudId
            this.imagePublicUrl = imagePublicUrl
            this.imageSourcePath = imageSourcePath
        }
        userImageItem.imageStr = JsonUtil.toJson(ArrayList<ImageContent>().apply {
            add(imageContent)
        })

        // 3. 创建消息对象
        val message = MessageFactory.createMessage()
        message.sessionId = sessionId
        // The new message gets a fresh queryId, while the quote and the reference point at the
        // given queryId.
        message.remakeQueryId()
        message.grpcParams.put(
            "queryHint",
            JsonUtil.toJson(QueryHint().apply {
                refChatContent =
                    getRefChatContent(userImageItem, CreationType.TYPE_QUOTE, "answer", sceneCode)
            })
        )

        // 4. 创建引用信息
        val quote = Content.Quote().apply {
            this.queryId = queryId
            this.sessionId = sessionId
            this.creationType = CreationType.TYPE_QUOTE
            this.source = "answer"
            this.itemId = ""
            attachmentList
        }

        // 填充引用内容
        assembleQuoteImage(userImageItem, CreationType.TYPE_QUOTE, quote)

        // 5. 创建文本内容
        val textContent = TextContent().apply {
            this.text = ""
            this.creationType = CreationType.TYPE_QUOTE
            this.quote = quote
        }
        message.contents.add(textContent)

        return message
    }

    /**
     * 创建简单的文本引用消息
     *
     * @param sessionId 当前会话 ID
     * @param queryId 被引用消息的 queryId
     * @param text 文本内容
     * @param sceneCode 场景码
     */
    fun createSimpleTextQuoteMessage(
        sessionId: String,
        queryId: String,
        text: String,
        sceneCode: String
    ): Message {
        // This goes through createMessage as TYPE_QUOTE, which needs a section for queryId; if
        // none exists, the message comes back with a new queryId and no contents.
        val userTextItem = UserTextItem()
            .apply {
                this.sessionId = sessionId
                this.queryId = queryId
                this.text = text
            }
        return createMessage(userTextItem, CreationType.TYPE_QUOTE, "answer", sceneCode)
    }

    companion object {
        @JvmStatic fun requestPromptRecommend(fileId: String, fileUrl: String, thumbImageUrl: String, manager: ChatListCreativeManager, queryId: String) {
            // Asks for prompt suggestions for one image, with each list holding a single value;
            // the answer goes to AdvancedPromptCallback together with the manager and queryId.
            Rpc.promptRecommend()
                .assembleReq(
                    "IMAGE",
                    listOf(fileId),
                    listOf(fileUrl),
                    listOf(thumbImageUrl),
                    "REGION_IMAGE_TO_IMAGE",
                    10
                )
                .request(AdvancedPromptCallback(manager, queryId))
        }
        /**
         * True only for image contents without a cloud id; null and every other content type give
         * false.
         */
        @JvmStatic fun isImageMissingCloudId(content: Content?): Boolean = content is ImageContent && TextUtils.isEmpty(content.imageCloudId)
        /**
         * True unless the upload succeeded and a cloud id exists. Example: UPLOAD_SUCCESS with an
         * empty cloud id still needs an upload.
         */
        @JvmStatic fun needsImageUpload(image: ImageContent): Boolean =
            image.uploadStatus != ImageContent.UploadStatus.UPLOAD_SUCCESS || TextUtils.isEmpty(image.imageCloudId)
        /**
         * The filter's result counts only when it is the Boolean true; null or any other value
         * gives false.
         */
        @JvmStatic fun invokeSendFilter(filter: Function1<Any?, *>, value: Any?): Boolean = filter.invoke(value) == true
        @JvmStatic fun invokeImageFilter(filter: Function1<Any?, *>, value: Any?): Boolean = filter.invoke(value) == true
    }
}
