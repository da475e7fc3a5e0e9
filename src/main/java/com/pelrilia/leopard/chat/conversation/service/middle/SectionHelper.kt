/*
 * Builds, converts and inspects the sections of a chat list. Items are first collected in a
 * MiddleSection, then copied in order into a DefaultSection by convertSection and pushed onto a
 * LuiList. A flash app is shown by splitting its relatedBizId into scene code, session id and
 * query id, then building an HtmlItem and an optional suggestion item. The HTML comes from
 * FlashAppScriptCache or from an async script download, which completes through
 * dispatchFlashAppRender and applyFlashAppHtml on the UI handler. The remaining helpers build
 * quotes and query hints, choose item types for abort and error sections, and report section
 * state. No state is shared except the logger and fixed ids.
 */
package com.pelrilia.leopard.chat.conversation.service.middle

import com.pelrilia.leopard.section.SectionFlushTask
import com.pelrilia.leopard.section.SectionLoadFunction
import com.pelrilia.leopard.section.SectionRenderTask
import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.base.model.ImageItemVOPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.util.FlashAppScriptCache
import com.pelrilia.leopard.appwall.util.ScriptDownloader
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.BaseContent
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppConvert
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfo
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppInfoHelper
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCot
import com.pelrilia.leopard.chat.conversation.rpc.model.QueryHint
import com.pelrilia.leopard.chat.conversation.rpc.model.RefChatContent
import com.pelrilia.leopard.chat.conversation.rpc.model.RefParams
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService
import com.pelrilia.leopard.chat.conversation.service.ConversationService
import com.pelrilia.leopard.chat.conversation.sync.FlashAppSyncDecode
import com.pelrilia.leopard.chat.conversation.sync.flashapp.AsyncContent
import com.pelrilia.leopard.chat.conversation.ui.AICreateDividerItem
import com.pelrilia.leopard.chat.conversation.ui.BaseChatItem
import com.pelrilia.leopard.chat.conversation.ui.BaseUserItem
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.FinishItem
import com.pelrilia.leopard.chat.conversation.ui.FlashAppHistoryDividerItem
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.conversation.ui.HistoryDividerItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.LoadingItem
import com.pelrilia.leopard.chat.conversation.ui.NormalListItem
import com.pelrilia.leopard.chat.conversation.ui.NormalTextListItem
import com.pelrilia.leopard.chat.conversation.ui.SuggestedQuestionItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.SuggestQuestionItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.HtmlItemFactory
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.chat.util.ShareHelper
import com.pelrilia.leopard.component.framwork.ComponentContext
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ExtInfoHelper
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.ToastUtils
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.chat.lui.api.id
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.list.luiList

/**
 * Declared as a Kotlin object, so every helper runs on one shared instance and keeps nothing
 * between calls except the logger.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "")
object SectionHelper {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("SectionHelper")
    /**
     * Section id of a trailing typing preview. getLastSection, isLastSectionFlashAppEdit and
     * isSectionFlashAppEdit(queryId) step back to the section before it when it is present.
     */
    private const val TYPING_PREVIEW_SECTION_ID: String = "typing_preview"
    /**
     * Suffixes appended to a query id to build item ids, so query "q1" gets "q1_abort",
     * "q1_error_cot" or "q1_error_normal".
     */
    private const val ABORT_WITHOUT_RESPONSE: String = "_abort"
    private const val ERROR: String = "_error"

    /**
     * Key read from the JSON object in grpcParams[CREATIVE_OPTIONS] by
     * inferCreativeAbortItemType(String).
     */
    private const val CREATIVE_OPTIONS_MODE: String = "mode"
    private const val CREATIVE_OPTIONS: String = "creativeOptions"
    /**
     * Mode values matched by inferCreativeAbortItemType(String). Each maps to "music", "video" or
     * "image", and any other mode yields null.
     */
    private const val CREATIVE_MODE_TEXT_TO_MUSIC: String = "TEXT_TO_MUSIC"
    private const val CREATIVE_MODE_TEXT_TO_VIDEO: String = "TEXT_TO_VIDEO"
    private const val CREATIVE_MODE_TEXT_TO_MULTI_IMAGE: String = "TEXT_TO_MULTI_IMAGE"
    private const val CREATIVE_MODE_IMAGE_TO_MUSIC: String = "IMAGE_TO_MUSIC"
    private const val CREATIVE_MODE_IMAGE_TO_VIDEO: String = "IMAGE_TO_VIDEO"
    private const val CREATIVE_MODE_IMAGE_TO_IMAGE: String = "IMAGE_TO_IMAGE"

    /**
     * Turns one flash app into two pushed sections: an AI divider, then a section holding the
     * app's HtmlItem and, when extInfo carries a JSON array, a suggestion item. The HTML is filled
     * synchronously from the script cache when possible. Otherwise the download callback fills it
     * and pushes the section later.
     */
    fun renderAssembleFlashApp(
        listUnit: ListComponent,
        flashApp: FlashAppInfo,
        luiList: LuiList,
        sessionId: String,
        isFavorite: Boolean,
        params: HashMap<String, String>
    ) {
        // The list component is used later for scrolling, changing the input hint and hiding the
        // share loading.
        val context = listUnit
        val vopb = flashApp.flashAppInfoPB
        // Missing relatedBizId becomes "", so the split below yields [""] and list[1] throws.
        // sceneCode is then "" and the session and query ids stay empty.
        val relatedBizId = vopb.relatedBizId ?: ""
        var queryId = ""
        var sceneCode = ""
        var _sessionId = ""
        // Example: "LEOPARD|s1|q9" gives sceneCode "LEOPARD", _sessionId "s1" and queryId "q9".
        // "A|B" sets the first two fields before list[2] throws, and the catch leaves queryId
        // empty.
        try {
            // relatedBizId 格式: sceneCode|sessionId|queryId
            val list = relatedBizId.split('|')
            sceneCode = list[0]
            _sessionId = list[1]
            queryId = list[2]
        } catch (e: Exception) {
            logger.error("renderAssembleFlashApp, relatedBizId: $relatedBizId", e)
        }

        // Starts empty, so a missing extInfo, an empty value or a parse failure all mean no
        // suggestion item is added further down.
        var jsonArray = JSONArray()
        vopb.extInfo?.let {
            try {
                val value: String? = ExtInfoHelper.findValue(it, "")
                if (!TextUtils.isEmpty(value)) {
                    jsonArray = JSON.parseArray(value)
                }
            } catch (e: Throwable) {
                logger.error("renderAssembleFlashApp, parse extInfo error", e)
            }
        }

        // The section id is the parsed query id. getSectionById(queryId) in
        // convertFlashAppInfoByQueryId and canPublishCustomFlashApp later finds the section by
        // this id.
        val middleSection = MiddleSection()
        middleSection.sectionId = queryId
        middleSection.sessionId = _sessionId
        val flashAppFrom = params["flash_from_action_source"] ?: ""
        logger.info("assembleFlashApp, flashAppFrom: $flashAppFrom")


        // The sessionId parameter goes only into the factory. The item's own sessionId and queryId
        // are then overwritten with the values parsed from relatedBizId.
        val htmlItem: HtmlItem = HtmlItemFactory.createFlashAppItem(vopb, sessionId) as HtmlItem
        val source = vopb.source ?: ""
        logger.info("assembleFlashApp, FlashAppInfoVOPB source: $source")
        htmlItem.queryId = queryId
        htmlItem.sessionId = _sessionId
        htmlItem.history = false
        // Item id "html_" plus the query id, for example "html_q9". It is empty-suffixed ("html_")
        // when parsing failed.
        htmlItem.itemId = "html_$queryId"
        // Marks the item as being in edit mode. isSectionFlashAppEdit, isLastSectionFlashAppEdit
        // and isEditFlashAppQuery read this flag back.
        htmlItem.isFlashAppEdit = true
        htmlItem.instanceId = vopb.instanceId ?: ""
        htmlItem.artifactId = vopb.artifactId ?: ""
        htmlItem.artifactVersion = vopb.version ?: ""
        htmlItem.artifactName = vopb.appName ?: ""
        htmlItem.isAppFavorite = isFavorite
        vopb.originAuthor?.let {
            htmlItem.originAuthor = FlashAppConvert.convertFlashVOToOriginAuthor(vopb)
        }
        // An empty or unparsed scene code falls back to "LEOPARD". The suggestion item further
        // down still receives the raw, possibly empty, sceneCode.
        htmlItem.sceneCode = if(TextUtils.isEmpty(sceneCode)) "LEOPARD" else sceneCode

        // A pb source equal to the share value is kept as is. Every other source is replaced by
        // the flash_from_action_source param, or by "" when that param is absent.
        val resultSource = if (TextUtils.equals(source, FromSource.SHARE.value)) FromSource.SHARE.value else flashAppFrom
        htmlItem.fromSource = resultSource

        // Each field prefers the non-null pb value and otherwise keeps the value from the app's
        // metadata. apiInfo, artifactDesc and summary fall back to "" instead.
        val metadata = flashApp.metadata.copy()
        metadata.createTime = vopb.createTime?.toLong()?.let { value -> value } ?: metadata.createTime
        metadata.mainScript = vopb.mainScript?.let { value -> value } ?: metadata.mainScript
        metadata.packageUrl = vopb.packageUrl?.let { value -> value } ?: metadata.packageUrl
        metadata.prompt = vopb.prompt?.let { value -> value } ?: metadata.prompt
        metadata.relatedBizId = vopb.relatedBizId?.let { value -> value } ?: metadata.relatedBizId
        metadata.status = vopb.status?.let { value -> value } ?: metadata.status
        metadata.author = vopb.author?.let { value -> value } ?: metadata.author
        metadata.apiInfo = vopb.apiInfo?.let { value -> value } ?: ""
        metadata.settingParams = FlashAppInfoHelper.getSettingParamsString(vopb)
        metadata.artifactDesc = vopb.appDesc?.let { value -> value } ?: ""
        metadata.summary = vopb.appSummary?.let { value -> value } ?: ""
        metadata.createTime = vopb.createTime?.let { value -> value.toLong() } ?: 0L
        metadata.prompt = vopb.prompt?.let { value -> value } ?: ""

        // Avatar and origin instance id are only filled when the metadata has none, so existing
        // values win over the pb.
        if (metadata.authorAvatar.isEmpty()) {
            vopb.originAuthor?.avatar?.let {
                metadata.authorAvatar = it
            }
        }
        if (metadata.originInstanceId.isEmpty()) {
            // The origin instance id comes from the pb extInfo entry "appInstanceId", and stays ""
            // when that entry is missing.
            metadata.originInstanceId = ExtInfoHelper.findValue(vopb.extInfo, "appInstanceId") ?: ""
        }
        htmlItem.metadata = metadata

        middleSection.items.add(htmlItem)

        // Each array element is cast to String. This sits outside any try, so a non-string element
        // throws here.
        if (jsonArray.isNotEmpty()) {
            // 写入建议
            val suggestedQuestionItem = SuggestQuestionItemFactory.createFlashAppItem() as SuggestedQuestionItem
            suggestedQuestionItem.queryId = queryId
            suggestedQuestionItem.artifactId = htmlItem.artifactId
            suggestedQuestionItem.artifactVersion = htmlItem.artifactVersion
            suggestedQuestionItem.sessionId = _sessionId
            // Ids are taken from the HtmlItem so the suggestion item refers to the same artifact
            // and query as the app it sits under.
            suggestedQuestionItem.firstRender = true
            suggestedQuestionItem.sceneCode = sceneCode
            jsonArray.forEach {
                suggestedQuestionItem.data.add(it as String)
            }
            middleSection.items.add(suggestedQuestionItem)
        }

        // 补充需要新增的数据
        middleSection.items.forEach {
            if (it !is HtmlItem) {
                (it as BaseChatItem).fromSource = flashAppFrom
            }
        }
        // The divider is pushed before the app section in both branches. In the download branch
        // the app section arrives later, so the divider is visible alone until then.
        luiList.pushSection(SectionHelper.createAIDividerDefaultSection())

        // The cache is keyed by instance id. A null or empty script sends control to the async
        // download.
        var _script = FlashAppScriptCache.getScript(vopb.instanceId ?: "")
        if (!TextUtils.isEmpty(_script)) {
            /* use cache */
            logger.info("assembleFlashApp, scriptCache hit")
            // The "{htmlUrl}" placeholder in the script is replaced by the pb package URL, or by
            // "" when the pb has none.
            htmlItem.content = _script!!.replace("{htmlUrl}", vopb.packageUrl ?: "")
            logger.info("assembleFlashApp, htmlItem id: ${htmlItem.itemId}, queryId: ${htmlItem.queryId}, sessionId: ${htmlItem.sessionId}")
            luiList.pushSection(SectionHelper.convertSection(middleSection))
            // Scrolling, the hint change and hideLoading follow the push so they act on the list
            // with the new section. In the download branch, dispatchFlashAppRender hides the
            // loading instead.
            context.afterSendMsgRvScrollBottom()
            context.changeInputHit(getResourceString(R.string.input_hint_default_change_flash_app))
            ShareHelper.hideLoading(context)
        } else {
            // The callback is given the downloaded script text (String?). It is built from the
            // same component, item, pb, section and list that the cache branch uses directly.
            @Suppress("UNCHECKED_CAST")
            ScriptDownloader.downloadScriptAsync(vopb.mainScript ?: "", SectionLoadFunction(context, htmlItem, vopb, middleSection, luiList) as (String?) -> Unit)
        }
    }

    /**
     * Prepares a section for resending under a new id. The section is renamed and only
     * UserTextItem and UserImageItem entries are kept. A null or empty section is left untouched,
     * and its id is not changed.
     */
    fun retryUserQuery(section: LuiSection?, id: String) {
        logger.info("retryUserQuery, section is: ${section?.id}$id")
        section?.let { s ->
            if (s.items.isNotEmpty()) {
                s.id = id
                // Items are collected first and removed afterwards, so s.items is not modified
                // while the loop above is iterating over it.
                val removeItems = mutableListOf<LuiItem>()
                for (node in s.items) {
                    if (node !is UserTextItem && node !is UserImageItem) {
                        removeItems.add(node)
                    } else {
                        logger.info("retryUserQuery, now item: ${node.id}")
                    }
                }
                removeItems.forEach {
                    logger.info("retryUserQuery, remove item: ${it.id}")
                    s.removeItem(it)
                }
            }
        }
    }

    /**
     * Rebuilds a quote from the queryHint JSON stored in grpcParams, which clickSuggestedQuestion
     * and convertMessage write. The quote is attached to every TextContent that has none yet.
     */
    fun attachQuoteFromQueryHint(message: Message) {
        // A missing or non-string value gives null, and the method returns without touching the
        // message.
        val queryHintStr = message.grpcParams["queryHint"] as? String
        if (TextUtils.isEmpty(queryHintStr)) return
        try {
            val queryHint = JSON.parseObject(queryHintStr, QueryHint::class.java)
            val refChat: RefChatContent = queryHint.refChatContent ?: return
            // A hidden reference is never restored as a visible quote.
            if (refChat.hidden) {
                logger.info("attachQuoteFromQueryHint, refChatContent.hidden=true, skip quote UI restore")
                return
            }
            val quote: Content.Quote = Content.Quote()
            quote.queryId = refChat.queryId
            quote.sessionId = refChat.sessionId
            quote.source = refChat.source
            // An empty reference text falls back to the artifact name from its params, then to "".
            quote.content = if (TextUtils.isEmpty(refChat.content)) {
                refChat.params?.artifactName ?: ""
            } else {
                refChat.content
            }
            quote.creationType = CreationType.TYPE_QUOTE
            quote.params = refChat.params
            quote.itemId = refChat.itemId
            quote.sceneCode = refChat.sceneCode

            for (content in message.contents) {
                if (content is TextContent && content.quote == null) {
                    content.quote = quote
                }
            }
        } catch (e: Exception) {
            logger.error("attachQuoteFromQueryHint, parse queryHint error", e)
        }
    }

    /**
     * True only when the section with this query id has a first HtmlItem flagged isCustomFlashApp.
     * An empty id, an empty list or an unknown section gives false.
     */
    fun canPublishCustomFlashApp(queryId: String, luiList: LuiList): Boolean {
        if (TextUtils.isEmpty(queryId) || luiList.section.isEmpty()) {
            logger.info("convertFlashAppInfoByQueryId, queryId is empty or luiList is empty")
            return false
        }
        val section = luiList.getSectionById(queryId)
        if (section == null) {
            logger.info("convertFlashAppInfoByQueryId, find section is null")
            return false
        }
        val htmlItem: HtmlItem? = section.items.firstOrNull {
            it is HtmlItem
        }?.let {
            it as HtmlItem
        }

        return htmlItem?.isCustomFlashApp ?: false
    }

    /**
     * Decides whether an HtmlItem may render its flash app. The checks run in order: the config
     * switch off, or a history item, gives true, and a still-streaming item (hasNext) gives false.
     * Otherwise the extInfo "appInstanceId" must equal an instance id held in asyncRecords.
     */
    fun canRenderFlashApp(data: HtmlItem): Boolean {
        if (!ConfigHelper.isNeedFlashRetryCheck()) {
            logger.info("canRenderFlashApp, retryCheck is false")
            return true
        }

        if (data.history) {
            return true
        }

        if (data.hasNext) {
            return false
        }

        // 校验 # 重发
        var extId = ""
        // The return statements inside run leave canRenderFlashApp itself, not just the block.
        run {
            extId = ExtInfoHelper.findFlashAppExtInfo(data, "appInstanceId")
            logger.info("canRenderFlashApp, find extId is $extId")
            try {
                // Backfill happens only when the extInfo has an instance id but no async record is
                // attached yet. A cached record is looked up through a key built from query,
                // session and scene code.
                if (!TextUtils.isEmpty(extId) && data.asyncRecords.isEmpty()) {
                    logger.error("canRenderFlashApp, extId not empty but asyncRecords is empty extId=$extId")
                    // A "flashApp" item builds the key from its own ids. Any other type uses the
                    // ids of its first flash app fragment, with "DRILL_DOWN" as the default scene
                    // code.
                    if (TextUtils.equals(data.type, "flashApp")) {
                        val key = FlashAppSyncDecode.assembleRecordKey(
                            data.queryId, data.sessionId, data.sceneCode
                        )
                        val appRecord: AsyncContent? = FlashAppSyncDecode.getRecord(key)
                        if (appRecord != null) {
                            logger.info("canRenderFlashApp, updateAppRecord, find record key=$key")
                            data.updateAppRecord(key, appRecord)
                        }
                    } else {
                        val fragments = data.flashAppFragments
                        if (fragments.isEmpty()) {
                            logger.info("canRenderFlashApp, fr app fragments is empty")
                        } else {
                            val artifacts = fragments.first()//取一个就可以了
                            val key =
                                FlashAppSyncDecode.assembleRecordKey(
                                    artifacts.queryId ?: "",
                                    artifacts.sessionId ?: "",
                                    artifacts.sceneCode ?: "DRILL_DOWN"
                                )
                            val appRecord: AsyncContent? = FlashAppSyncDecode.getRecord(key)
                            if (appRecord != null) {
                                logger.info("canRenderFlashApp, updateAppRecord fr-app, find record key=$key")
                                data.updateAppRecord(key, appRecord)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                logger.error("canRenderFlashApp, updateAppRecord error", e)
            }

            var syncId = ""
            if (data.asyncRecords.isEmpty()) {
                logger.info("canRenderFlashApp, asyncRecords is empty")
                return false
            }
            // When several records carry an instance id, the last one in map iteration order sets
            // syncId.
            for (entry in data.asyncRecords.entries) {
                if (!TextUtils.isEmpty(entry.value.instanceId)) {
                    syncId = entry.value.instanceId
                }
            }
            logger.info("canRenderFlashApp, extId is $extId, syncId is $syncId")
            // Example: extId "i1" with a record holding "i1" passes. A record holding "i2", or an
            // empty extId, returns false.
            if (TextUtils.isEmpty(extId) || !TextUtils.equals(extId, syncId)) {
                return false
            }
        }
        return true
    }

    /**
     * Builds a new user message for a tapped suggestion. The message holds the question text
     * quoted against the app, plus a queryHint JSON in grpcParams. attachQuoteFromQueryHint and
     * isMessageFlashAppEdit later read that queryHint back.
     */
    fun clickSuggestedQuestion(
        question: String,
        flashAppInfo: FlashAppInfoVOPB,
        luiList: LuiList,
        sessionId: String
    ): Message {
        //同步插入追问的内容
        logger.info("clickSuggestedQuestion, question: $question")
        val message = MessageFactory.createMessage()
        message.sessionId = sessionId

        val contents = message.contents
        val textContent = TextContent()
        textContent.text = question
        textContent.quote = createQuote(flashAppInfo)
        contents.add(textContent)
        // The reference params carry the pb artifactId, or "" when the pb has none.
        // isMessageFlashAppEdit returns true for this message only when that id is non-empty.
        val refChatContent = createRefChatContent(flashAppInfo)

        val grpcParams = message.grpcParams
        val queryHint = QueryHint()
        queryHint.refChatContent = refChatContent
        grpcParams["queryHint"] = JsonUtil.toJson(queryHint)
        return message
    }

    /**
     * Rebuilds a FlashAppInfoVOPB from the section whose id is queryId. It uses the section's
     * first HtmlItem and the prompt from its first UserTextItem. It returns null for an empty id,
     * an empty list, an unknown section, or a first HtmlItem that is not a flash app.
     */
    fun convertFlashAppInfoByQueryId(queryId: String, luiList: LuiList): FlashAppInfoVOPB? {
        if (TextUtils.isEmpty(queryId) || luiList.section.isEmpty()) {
            logger.info("convertFlashAppInfoByQueryId, queryId is empty or luiList is empty")
            return null
        }
        val section = luiList.getSectionById(queryId)
        if (section == null) {
            logger.info("convertFlashAppInfoByQueryId, find section is null")
            return null
        }
        val htmlItem: HtmlItem? = section.items.firstOrNull {
            it is HtmlItem
        }?.let {
            it as HtmlItem
        }
        // 判断一下 htmlItem 是否为空
        if (htmlItem == null || !htmlItem.isFlashApp) {
            logger.info("convertFlashAppInfoByQueryId, find htmlItem is null or not flash app")
            return null
        }

        val userItem = section.items.firstOrNull {
            it is UserTextItem
        }?.let {
            it as UserTextItem
        }

        val pb = FlashAppInfoVOPB()
        // Source precedence: the extInfo "artifactSource" wins. Without it, a share fromSource
        // stays share, a "flashApp" item is custom, and anything else counts as an FR app.
        val source = htmlItem.let { item ->
            ExtInfoHelper.findFlashAppExtInfo(item, "artifactSource")
        }
        if (!TextUtils.isEmpty(source)) {
            pb.source = source
            logger.info("convertFlashAppInfoByQueryId, found extInfo fromSource: $source")
        } else {
            logger.info("convertFlashAppInfoByQueryId, not found extInfo fromSource")
            if (htmlItem.fromSource == FromSource.SHARE.value) {
                pb.source = FromSource.SHARE.value
            } else if(htmlItem.type == "flashApp") {
                pb.source = FromSource.FLASH_APP_CUSTOM.value
            } else {
                pb.source = FromSource.FLASH_APP_FR.value
            }
        }
        // For a "flashApp" item, the item's own extInfo supplies artifact id, version and name. A
        // non-empty item instanceId wins over the extInfo "appInstanceId".
        if (TextUtils.equals(htmlItem.type, "flashApp")) {
            pb.instanceId =
                if (htmlItem.instanceId.isNotEmpty()) htmlItem.instanceId else ExtInfoHelper.findFlashAppExtInfo(
                    htmlItem, "appInstanceId"
                )
            logger.info("convertFlashAppInfoByQueryId,htmlItem.extInfo.entries, item is flash-app")
            htmlItem.extInfo.entries.forEach {
                when (it.key) {
                    "artifactId" -> pb.artifactId = it.value
                    "artifactVersion" -> pb.version = it.value
                    "artifactName" -> pb.appName = it.value
                }
            }
            pb.extInfo = ExtInfoHelper.createSquareExtInfoPB(htmlItem.extInfo)
            val coverImage = ExtInfoHelper.findFlashAppExtInfo(htmlItem, "artifactCoverImage")
            if (!TextUtils.isEmpty(coverImage)) {
                val imageItem = ImageItemVOPB()
                imageItem.imageUrl = coverImage
                pb.coverImage = imageItem
            }
        } else {
            logger.info("convertFlashAppInfoByQueryId,htmlItem.extInfo.entries, item is not flash-app")
            // Other item types read the same keys from each fragment whose itemType is "flashApp".
            // When several match, the later fragment overwrites the earlier one's values.
            htmlItem.htmlFragments.forEach {
                if (TextUtils.equals(it.itemType, "flashApp")) {
                    it.extInfo?.let { extInfo ->
                        if (extInfo.entries != null) {
                            pb.instanceId =
                                if (htmlItem.instanceId.isNotEmpty()) htmlItem.instanceId else ExtInfoHelper.findFlashAppExtInfo(
                                    htmlItem, "appInstanceId"
                                )
                            extInfo.entries.forEach { entry ->
                                entry.key?.let { key ->
                                    when (key) {
                                        "artifactId" -> pb.artifactId =
                                            entry.value ?: ""

                                        "artifactVersion" -> pb.version =
                                            entry.value ?: ""

                                        "artifactName" -> pb.appName =
                                            entry.value ?: ""
                                        else -> {
                                        }
                                    }
                                }
                            }
                            pb.extInfo = ExtInfoHelper.createTwoExtInfoPB(extInfo)
                            val coverImage = ExtInfoHelper.findValue(extInfo, "artifactCoverImage")
                            if (!TextUtils.isEmpty(coverImage)) {
                                val imageItem = ImageItemVOPB()
                                imageItem.imageUrl = coverImage
                                pb.coverImage = imageItem
                            }
                        }
                    }
                }
            }
        }
        // Fields still empty after extInfo parsing fall back to the HtmlItem's own artifact,
        // instance, version and name values.
        if (pb.artifactId.isNullOrEmpty()) {
            pb.artifactId = htmlItem.artifactId
        }
        if (pb.instanceId.isNullOrEmpty()) {
            pb.instanceId = htmlItem.instanceId
        }
        if (pb.version.isNullOrEmpty()) {
            pb.version = htmlItem.artifactVersion
        }
        if (pb.appName.isNullOrEmpty()) {
            pb.appName = htmlItem.artifactName
        }
        pb.originAuthor = FlashAppConvert.convertOriginAuthorToFlashVO(htmlItem.originAuthor)
        // The prompt is the first user text in the section, or null when the section has no
        // UserTextItem.
        pb.prompt = userItem?.text
        if (TextUtils.equals(htmlItem.type, "flashApp")) {
            logger.info("convertFlashAppInfoByQueryId, item is flash-app")
            // Reassembled in the sceneCode|sessionId|queryId order that renderAssembleFlashApp and
            // createRefChatContent split. For example, scene "LEOPARD", session "s1" and query
            // "q9" give "LEOPARD|s1|q9".
            pb.relatedBizId = "${htmlItem.sceneCode}|${htmlItem.sessionId}|${htmlItem.queryId}"
        } else {
            // relatedBizId
            var sessionId: String? = ""
            var queryId: String? = ""
            var sceneCode: String? = ""
            htmlItem.htmlFragments.forEach {
                if (TextUtils.equals(it.itemType, "flashApp")) {
                    queryId = it.queryId
                    sessionId = it.sessionId
                    sceneCode = it.sceneCode
                }
            }
            logger.info("convertFlashAppInfoByQueryId, item is not flash-app")
            // The ids come from the last "flashApp" fragment. With no such fragment all three stay
            // empty, giving "||".
            pb.relatedBizId = "$sceneCode|$sessionId|$queryId"
        }
        logger.info("convertFlashAppInfoByQueryId, relatedBizId: ${pb.relatedBizId}")
        return pb
    }

    /**
     * Rebuilds a message from the last section's user items, as convertMessage's callers need for
     * a resend. Each UserTextItem adds a TextContent, and image items add their image contents.
     * The query and session ids come from the last user item seen. An empty list gives a blank
     * Message.
     */
    fun convertMessage(list: LuiList): Message {
        if (list.section.isEmpty()) {
            return Message()
        }
        val section = list.section.last()
        val message = Message()
        for (item in section.items) {
            if (item is UserTextItem) {
                message.queryId = item.queryId
                message.sessionId = item.sessionId
                val contents = message.contents
                val textContent: TextContent = TextContent()
                textContent.text = item.text
                if (item.contentQuote != null) {
                    textContent.quote = item.contentQuote
                    logger.info("convertMessage, historyQueryHint: ${item.historyQueryHint}")
                    // Restoring the stored queryHint lets attachQuoteFromQueryHint and
                    // isMessageFlashAppEdit work on the rebuilt message as on the original.
                    message.grpcParams["queryHint"] = item.historyQueryHint
                }
                contents.add(textContent)
            }
            if (item is UserImageItem) {
                message.queryId = item.queryId
                message.sessionId = item.sessionId
                if (item.images.isNotEmpty()) {
                    message.contents.addAll(item.images)
                }
            }
        }

        return message
    }

    /**
     * Copies the section id and the items in their order into a new DefaultSection. The
     * MiddleSection's sessionId, currentQuery and resultCode are not carried over.
     */
    fun convertSection(middleSection: MiddleSection): LuiSection {
        val section = DefaultSection()
        section.id = middleSection.sectionId
        for (item in middleSection.items) {
            section.pushItem(item)
        }

        return section
    }

    /**
     * Same conversion as convertSection, plus a log line. convertSections uses it for history
     * lists.
     */
    fun convertSectionFromHistory(middleSection: MiddleSection): LuiSection {
        val section = DefaultSection()
        section.id = middleSection.sectionId
        for (item in middleSection.items) {
            section.pushItem(item)
        }
        logger.info("convertSection, section: ${section.id} hashCode: ${section.hashCode()}, size: ${section.items.size}")

        return section
    }

    fun convertSections(middleSections: MutableList<MiddleSection>): MutableList<LuiSection> {
        val result = mutableListOf<LuiSection>()
        for (section in middleSections) {
            result.add(SectionHelper.convertSectionFromHistory(section))
        }
        return result
    }

    /**
     * Reverse of convertSection. User and chat list items go through their copy() methods, and
     * every other item is added as the same instance.
     */
    fun convertToMiddleSection(section: LuiSection): MiddleSection {
        val middleSection = MiddleSection()
        middleSection.sectionId = section.id
        section.items.forEach { item ->
            if (item is BaseUserItem) {
                middleSection.items.add(item.copy())
            } else if (item is ChatListItem) {
                middleSection.items.add(item.copy())
            } else {
                middleSection.items.add(item)
            }
        }

        return middleSection
    }

    /**
     * MiddleSection form of the AI divider. The fixed id "ai_create_item_id" is what isAIDivider
     * matches.
     */
    fun createAIDivider(): MiddleSection {
        val luiSection = MiddleSection()
        luiSection.sectionId = "ai_create_item_id"
        luiSection.sessionId = "ai_create_item_id"
        val aiCreateDividerItem = AICreateDividerItem()
        aiCreateDividerItem.sessionId = "ai_create_item_id"
        aiCreateDividerItem.queryId = "ai_create_item_id"
        luiSection.items.add(aiCreateDividerItem)
        return luiSection
    }

    /**
     * DefaultSection form of the same divider, pushed directly by renderAssembleFlashApp.
     */
    fun createAIDividerDefaultSection(): LuiSection {
        val luiSection = DefaultSection()
        luiSection.id = "ai_create_item_id"
        val aiCreateDividerItem = AICreateDividerItem()
        aiCreateDividerItem.sessionId = "ai_create_item_id"
        aiCreateDividerItem.queryId = "ai_create_item_id"
        luiSection.pushItem(aiCreateDividerItem)
        return luiSection
    }

    /**
     * Builds the section shown after a user abort. Think items are used when there is no message,
     * when deep think or net search is on, or when hideCot is set. All other cases get a plain
     * NormalListItem.
     */
    fun createAbortSection(
        queryId: String,
        sessionId: String,
        currentQuery: List<Content>,
        message: Message?,
        hideCot: Boolean
    ): MiddleSection {
        val section = MiddleSection()
        section.sectionId = queryId
        section.currentQuery = currentQuery
        if (message == null || message.useDeepThink || message.useNetSearch || hideCot) {
            val item = ThinkTextListItem()
            item.resultCode = 200
            item.isUserAbort = true
            item.cot = GRPCot()
            item.queryId = queryId
            item.sessionId = sessionId
            item.query = currentQuery
            item.itemId = queryId + ABORT_WITHOUT_RESPONSE
            // The creative type guessed from the message, for example "video", or "" when nothing
            // matches.
            item.type = inferCreativeAbortItemType(message).orEmpty()
            section.items.add(item)
        } else {
            val item = NormalListItem()
            item.code = 200
            item.isUserAbort = true
            item.queryId = queryId
            item.itemId = queryId + ABORT_WITHOUT_RESPONSE
            item.msg = ""
            item.query = currentQuery
            section.items.add(item)
        }
        return section
    }

    /**
     * Builds a closing chain-of-thought item. Its cot has hasNext false while the item itself
     * keeps hasNext true, so isSectionComplete still treats a section holding it as unfinished.
     */
    fun createCotEndItem(id: String, currentQueue: List<Content>, stepTitle: String): LuiItem {
        val item = ThinkTextListItem()
        item.resultCode = 200
        item.isUserAbort = false
        item.cot = GRPCot()
        item.cot!!.hasNext = false
        item.queryId = id
        // Item id "think_" plus the query id, the same format makeCotItemForGateB uses, for
        // example "think_q1".
        item.itemId = "think_${item.queryId}"
        item.query = currentQueue
        item.hasNext = true
        item.title = stepTitle
        return item
    }

    /**
     * Builds the error section, choosing a think or normal item on the same condition as
     * createAbortSection. The error code is stored on both the section and the item.
     */
    fun createErrorSection(
        queryId: String,
        sessionId: String,
        currentQuery: List<Content>,
        error: ErrorInfo,
        message: Message?,
        hideCot: Boolean
    ): MiddleSection {
        val section = MiddleSection()
        section.sectionId = queryId
        section.currentQuery = currentQuery
        section.resultCode = error.code

        if (message == null || message.useDeepThink || message.useNetSearch || hideCot) {
            val item = ThinkTextListItem()
            item.resultCode = error.code
            item.msg = error.msg
            item.itemId = queryId + ERROR + "_cot"
            item.query = currentQuery
            item.queryId = queryId
            item.sessionId = sessionId
            section.items.add(item)
        } else {
            val item = NormalListItem()
            item.code = error.code
            item.queryId = queryId
            // In this branch message is known to be non-null. The item's session comes from the
            // message, not from the sessionId parameter.
            item.sessionId = message.sessionId
            item.query = currentQuery
            item.itemId = queryId + ERROR + "_normal"
            item.msg = error.msg
            section.items.add(item)
        }
        return section
    }

    /**
     * A one-item section holding a FinishItem with the given params, which may be null.
     */
    fun createFinishSection(sectionId: String, params: MutableMap<String, String>?): MiddleSection {
        val section = MiddleSection()
        section.sectionId = sectionId
        val item = FinishItem()
        item.params = params
        section.items.add(item)
        return section
    }

    /**
     * Fixed-id divider sections. isHistoryDivider only recognises "history_item_id".
     */
    fun createFlashHistoryDivider(): MiddleSection {
        val luiSection = MiddleSection()
        luiSection.sectionId = "flash_history_item_id"
        luiSection.sessionId = "flash_history_item_id"
        val aiCreateDividerItem = FlashAppHistoryDividerItem()
        aiCreateDividerItem.sessionId = "flash_history_item_id"
        aiCreateDividerItem.queryId = "flash_history_item_id"
        luiSection.items.add(aiCreateDividerItem)
        return luiSection
    }

    fun createHistoryDivider(): MiddleSection {
        val luiSection = MiddleSection()
        luiSection.sectionId = "history_item_id"
        luiSection.sessionId = "history_item_id"
        val aiCreateDividerItem = HistoryDividerItem()
        aiCreateDividerItem.sessionId = "history_item_id"
        aiCreateDividerItem.queryId = "history_item_id"
        luiSection.items.add(aiCreateDividerItem)
        return luiSection
    }

    /**
     * Builds the quote attached to a suggested question. Session and query ids are taken from
     * relatedBizId, and the scene code part is not used. A short or missing relatedBizId leaves
     * the unparsed ids empty.
     */
    fun createQuote(flashAppInfo: FlashAppInfoVOPB): Content.Quote {
        logger.info("createQuote")
        var queryId = ""
        var sessionId = ""
        try {
            val _str = flashAppInfo.relatedBizId ?: ""
            val list = _str.split('|')
            sessionId = list[1]
            queryId = list[2]
        } catch (e: Exception) {
            logger.error("createRefChatContent, relatedBizId: ${flashAppInfo.relatedBizId ?: ""}", e)
        }
        logger.info("createQuote, queryId: $queryId, sessionId: $sessionId")
        val params = RefParams()
        params.artifactId = flashAppInfo.artifactId ?: ""
        // The instance id here comes from the pb instanceId field. createRefChatContent instead
        // reads the extInfo "appInstanceId" entry.
        params.appInstanceId = flashAppInfo.instanceId ?: ""
        params.artifactVersion = flashAppInfo.version ?: ""
        params.artifactName = flashAppInfo.appName ?: ""
        params.prompt = flashAppInfo.prompt ?: ""
        params.artifactSource = flashAppInfo.source ?: ""
        params.author = flashAppInfo.author?.toString() ?: ""
        params.relatedBizId = flashAppInfo.relatedBizId?.let { it.toString() } ?: ""
        params.createTime = flashAppInfo.createTime?.let { it.toString() } ?: ""
        val quote: Content.Quote = Content.Quote()
        quote.queryId = queryId
        quote.sessionId = sessionId
        quote.source = "answer"
        quote.content = flashAppInfo.appName ?: ""
        quote.creationType = CreationType.TYPE_QUOTE
        quote.params = params
        return quote
    }

    /**
     * Produces {"queryHint":{"refChatContent":{...}}}. The hint is wrapped one level deeper than
     * the plain QueryHint JSON that clickSuggestedQuestion stores in grpcParams.
     */
    fun createRecommendQueryHint(itemId: String?, warmUp: String?): String {
        logger.info("createRecommendQueryHint itemId: $itemId, warmUp: $warmUp")
        val json = JSONObject()
        json["refChatContent"] = createRecommendRefChatContent(itemId, warmUp)
        val body = JSONObject()
        body["queryHint"] = json
        val result = body.toJSONString()
        logger.info("createRecommendQueryHint result: $result")
        return result
    }

    /**
     * A tips-type quote for a recommended item. A null warm-up object is stored as the text of an
     * empty JSON object.
     */
    fun createRecommendQuote(itemId: String?, warmUp: JSONObject?): Content.Quote {
        logger.info("createRecommend")
        val quote: Content.Quote = Content.Quote()
        quote.itemId = itemId ?: ""
        quote.creationType = CreationType.TYPE_TIPS
        quote.source = "recommend"
        quote.sceneCode = "LEOPARD"
        quote.extInfo = (warmUp ?: JSONObject()).toJSONString()
        return quote
    }

    /**
     * The warm-up string is put under params as given, including null.
     */
    fun createRecommendRefChatContent(itemId: String?, warm: String?): JSONObject {
        logger.info("createRecommend")
        val refChatContent = JSONObject().apply {
            put("itemId", itemId ?: "")
            put("source", "recommend")
            put("sceneCode", "LEOPARD")
            put("params", JSONObject().apply {
                put("warmup", warm)
            })
        }
        return refChatContent
    }

    /**
     * Builds the reference content sent with a suggested question. The ids are split from
     * relatedBizId, and an empty scene code becomes "LEOPARD".
     */
    fun createRefChatContent(flashAppInfo: FlashAppInfoVOPB): RefChatContent {
        val relatedBizId = flashAppInfo.relatedBizId ?: ""
        var sessionId = ""
        var queryId = ""
        var sceneCode = ""
        try {
            // relatedBizId 格式: sceneCode|sessionId|queryId
            val _str = relatedBizId
            val list = _str.split('|')
            sceneCode = list[0]
            sessionId = list[1]
            queryId = list[2]
        } catch (e: Exception) {
            logger.error("createRefChatContent, relatedBizId: $relatedBizId", e)
        }

        if(TextUtils.isEmpty(sceneCode)) {
            sceneCode = "LEOPARD"
            logger.info("createRefChatContent, use default sceneCode: $sceneCode")
        }

        logger.info("createRefChatContent, queryId: $queryId, sessionId: $sessionId, sceneCode: $sceneCode")
        val params = RefParams()
        params.artifactId = flashAppInfo.artifactId ?: ""
        params.appInstanceId = ExtInfoHelper.findValue(flashAppInfo.extInfo, "appInstanceId") ?: ""
        params.artifactVersion = flashAppInfo.version ?: ""
        params.artifactName = flashAppInfo.appName ?: ""
        params.prompt = flashAppInfo.prompt ?: ""
        params.artifactSource = flashAppInfo.source ?: ""
        val refChatContent = RefChatContent()
        refChatContent.itemId = "1"
        refChatContent.queryId = queryId
        refChatContent.sessionId = sessionId
        refChatContent.source = "answer" /*flash 写在 answer */
        refChatContent.content = ""   /* flash 传空 */
        refChatContent.sceneCode = sceneCode
        refChatContent.params = params
        return refChatContent
    }

    /**
     * Returns the first LoadingItem in the section, or null when it has none. The overload below
     * does the same for a MiddleSection.
     */
    fun findLoadingItem(section: LuiSection): LuiItem? {
        for (item in section.items) {
            if (item is LoadingItem) {
                return item
            }
        }
        return null
    }

    fun findLoadingItem(section: MiddleSection): LuiItem? {
        for (item in section.items) {
            if (item is LoadingItem) {
                return item
            }
        }
        return null
    }

    /**
     * Returns the text of a user item with this query id, or "" when none matches. The break ends
     * only the item loop, so a match in a later section overwrites an earlier one.
     */
    fun findUserQuery(luiList: LuiList, queryId: String): String {
        var query = ""
        for (section in luiList.section) {
            for (item in section.items) {
                if (item is UserTextItem) {
                    if (item.queryId == queryId) {
                        query = item.text
                        break
                    }
                }
            }
        }
        return query
    }


    /**
     * Maps a server error to display text. The fixed message text is checked first and always
     * gives the rate-limit resource, whatever the code. Example: code 918 gives the same resource,
     * 930 gives "", and 924 returns the message itself, or "" when it is empty. Codes 500 and 931
     * pass the message through, and unknown codes give the network error resource.
     */
    fun getErrorText(code: Int, msg: String, context: Context): String {
        logger.info("getErrorText, code: $code, msg: $msg")
        if (TextUtils.equals(msg, "对话业务限流")) {
            return context.getString(R.string.chat_text_card_error_qps)
        }
        return when (code) {
            5001 -> context.getString(R.string.chat_text_card_error)
            4001, 4002 -> context.getString(R.string.chat_text_card_error)
            918 -> context.getString(R.string.chat_text_card_error_qps)
            922 -> "抱歉，当前对话已终止"
            927 -> "当日视频创作次数已耗尽，明天再来吧"
            -1001 -> {
                "图片创作失败"
            }
            -1000 -> {
                "视频创作失败"
            }
            -1002 -> {
                "音乐创作失败"
            }
            930 -> ""
            924 -> if (TextUtils.isEmpty(msg)) "" else msg
            500,
            931 -> msg
            else -> {
                context.getString(R.string.chat_text_card_net_error)
            }
        }
    }

    /**
     * Returns the uniqueTag of the first HtmlItem in the section, or "" for a null section or one
     * without an HtmlItem.
     */
    fun getHtmlUniqueId(luiSection: LuiSection?): String {
        if (luiSection == null) return ""
        val node: LuiItem? = luiSection.items.firstOrNull { it is HtmlItem }
        val htmlItem: HtmlItem? = node?.let {
            it as HtmlItem
        }

        return htmlItem?.uniqueTag ?: ""
    }

    /**
     * Example: sections [A, B, typing_preview] return B. A list holding only typing_preview
     * returns it unchanged, because the step back needs at least two sections.
     */
    fun getLastSection(luiList: LuiList): LuiSection? {
        val section = luiList.section
        if (section.isEmpty()) {
            return null
        }
        // 兼容 TYPING_PREVIEW_SECTION_ID raw 请求
        val lastSection = section.last()
        if (TextUtils.equals(lastSection.id, TYPING_PREVIEW_SECTION_ID) && section.size >= 2) {
            return section[section.size - 2]
        }
        return lastSection
    }

    /**
     * False for an empty section, otherwise true when any item is a FooterListItem.
     */
    fun hasFooter(section: LuiSection): Boolean {
        val items = section.items
        if (items != null && items.isEmpty()) {
            return false
        }

        var has = false
        items.forEach {
            if (it is FooterListItem) {
                has = true
                return@forEach
            }
        }

        return has
    }

    /**
     * The first content with a recognised creation type decides. Only when no content matches are
     * the creativeOptions in grpcParams consulted. A null message gives null.
     */
    fun inferCreativeAbortItemType(message: Message?): String? {
        if (message == null) {
            return null
        }
        for (c in message.contents) {
            val type = inferCreativeAbortItemType(c as? BaseContent)
            if (type != null) {
                return type
            }
        }
        return inferCreativeAbortItemType(message.grpcParams[CREATIVE_OPTIONS] as? String)
    }

    /**
     * Maps creation types to "image", "video", "music" or "digitalWorld". Other types and a null
     * content give null.
     */
    fun inferCreativeAbortItemType(content: BaseContent?): String? {
        return when (content?.creationType) {
            CreationType.TYPE_DRAW, CreationType.TYPE_ERASE, CreationType.TYPE_CHANGE_IMAGE -> "image"
            CreationType.TYPE_ACTIVE_IMAGE -> "video"
            CreationType.TYPE_IMAGE_TO_MUSIC -> "music"
            CreationType.TYPE_REALIZE -> "digitalWorld"
            else -> null
        }
    }

    /**
     * Example: {"mode":"TEXT_TO_VIDEO"} gives "video". An unknown mode, a missing mode or
     * unparsable JSON (which is logged) gives null.
     */
    fun inferCreativeAbortItemType(creativeOptions: String?): String? {
        if (creativeOptions.isNullOrEmpty()) {
            return null
        }

        try {
            val jsonObject = JSON.parseObject(creativeOptions)
            when (jsonObject?.getString(CREATIVE_OPTIONS_MODE)) {
                CREATIVE_MODE_TEXT_TO_MUSIC -> return "music"
                CREATIVE_MODE_TEXT_TO_VIDEO -> return "video"

                CREATIVE_MODE_TEXT_TO_MULTI_IMAGE -> return "image"
                CREATIVE_MODE_IMAGE_TO_IMAGE -> return "image"
                CREATIVE_MODE_IMAGE_TO_MUSIC -> return "music"
                CREATIVE_MODE_IMAGE_TO_VIDEO -> return "video"
            }
        } catch (e: Exception) {
            logger.error("inferCreativeAbortItemType parse creativeOptions error, creativeOptions=$creativeOptions", e)
        }

        return null
    }

    fun isAIDivider(section: LuiSection): Boolean {
        return section.id == "ai_create_item_id"
    }


    /**
     * Expects a non-empty section, because items.last() throws on an empty list. The LuiSection
     * version instead returns false for one.
     */
    fun isAbortOrErrorMiddleSection(section: MiddleSection): Boolean {
        val lastItem: LuiItem = section.items.last()
        // An error means the last item is a chat list item whose result failed. Items before the
        // last one are not checked for errors.
        val isError = lastItem is ChatListItem && !lastItem.isResultSuccess
        return isError || isAbortSection(section)
    }

    fun isAbortOrErrorSection(section: LuiSection): Boolean {
        if (section.items.isEmpty()) return false
        val lastItem: LuiItem = section.items.last()
        val isError = lastItem is ChatListItem && !lastItem.isResultSuccess
        val isAbort = isAbortSection(section)
        logger.info("isAbortOrErrorSection, isError: $isError, isAbort: $isAbort")
        return isError || isAbort
    }

    /**
     * Because && binds tighter than ||, any NormalListItem counts as an abort here, as does any
     * ChatListItem flagged isUserAbort.
     */
    fun isAbortSection(section: MiddleSection): Boolean {
        for (item in section.items) {
            if (item is ChatListItem && item.isUserAbort || item is NormalListItem) {
                return true
            }
        }
        return false
    }

    fun isAbortSection(section: LuiSection): Boolean {
        var itemResult = false
        for (item in section.items) {
            // 用户主动取消，也算
            if (item is ChatListItem && item.isUserAbort || item is NormalListItem) {
                itemResult = true
                break
            }
        }
        logger.info("isAbortSection, itemResult: $itemResult")
        return itemResult
    }

    /**
     * Looks the code up in CodeConstant.BIZ_ERRORS.
     */
    fun isBizError(code: Int): Boolean {
        return CodeConstant.BIZ_ERRORS.contains(code)
    }

    /**
     * True when the last section, skipping a typing preview, is in flash app edit mode. Otherwise
     * the section before the last is checked in two cases: the newest queued message is not sent
     * immediately, or the last section already has this message's query id. A null app or an empty
     * list gives false.
     */
    fun isEditFlashAppQuery(
        message: Message, list: LuiList, flashAppInfo: FlashAppInfoVOPB?, chatService: ConversationService
    ): Boolean {
        if (flashAppInfo == null || list.section.isEmpty()) {
            return false
        }
        val lastSection = getLastSection(list)
        if (isSectionFlashAppEdit(lastSection)) {
            return true
        }
        // 寻找是否是刷新快应用
        val ciqueueExecutor = chatService as? ChatConversationService
        val item = ciqueueExecutor?.sendMessageQueue?.lastOrNull()
        var isPenultimateItemEdit = false
        if (item?.sendImmediately == false || TextUtils.equals(
                lastSection?.id,
                message.queryId
            )
        ) {
            isPenultimateItemEdit = list.section.let { section ->
                val item = list.section.size - 2
                // The index is size - 2, so a list with one section has no penultimate section and
                // the result is false.
                val temp: LuiSection? = if (item >= 0 && item < section.size) section[item] else null
                isSectionFlashAppEdit(temp)
            }
            logger.info("isEditFlashAppQuery, isPenultimateItemEdit: $isPenultimateItemEdit")
        }


        return isPenultimateItemEdit
    }

    fun isHistoryDivider(section: LuiSection): Boolean {
        return section.id == "history_item_id"
    }

    fun isHtmlItemFlashAppEdit(item: HtmlItem): Boolean {
        return item.isFlashAppEdit
    }

    /**
     * Membership is decided by item id text, not by object identity. The MiddleSection overload
     * below does the same.
     */
    fun isItemInSection(item: LuiItem, section: LuiSection): Boolean {
        if (section.items.isEmpty()) {
            return false
        }
        for (x in section.items) {
            if (TextUtils.equals(x.id, item.id)) {
                return true
            }
        }
        return false
    }

    fun isItemInSection(item: LuiItem, section: MiddleSection): Boolean {
        if (section.items.isEmpty()) {
            return false
        }
        for (x in section.items) {
            if (TextUtils.equals(x.id, item.id)) {
                return true
            }
        }
        return false
    }

    /**
     * Same step back over the typing preview as getLastSection, then the edit flag check. An empty
     * list gives false.
     */
    fun isLastSectionFlashAppEdit(luiList: LuiList): Boolean {
        val section = luiList.section
        var section1 = if (section != null && section.isEmpty()) {
            return false
        } else {
            section.last()
        }
        section1 = if (TextUtils.equals(
                section1.id,
                TYPING_PREVIEW_SECTION_ID
            ) && section.size > 1
        ) {
            section[section.size - 2]
        } else {
            section1
        }
        return isSectionFlashAppEdit(section1)
    }

    /**
     * A missing Messenger service or list counts as empty.
     */
    fun isLuiListEmpty(componentContext: ComponentContext): Boolean {
        val messenger = componentContext.findService(Messenger::class)
        val luiList = messenger?.luiList
        val isEmpty: Boolean = luiList?.section?.isEmpty() ?: true
        logger.info("isLuiListEmpty isEmpty=$isEmpty")
        return isEmpty
    }

    /**
     * True only when the message has a TextContent and its queryHint parses with non-null
     * reference params carrying a non-empty artifactId. This matches what clickSuggestedQuestion
     * writes for an app with an artifact id.
     */
    fun isMessageFlashAppEdit(message: Message): Boolean {
        val textContent = message.contents.firstOrNull {
            it is TextContent
        }
        textContent?.let {
            var queryHintStr: String = ""
            // If several entries had the key "queryHint", the last one iterated would be used.
            message.grpcParams.forEach { (key, value) ->
                if (key == "queryHint") {
                    queryHintStr = value
                }
            }
            if (!TextUtils.isEmpty(queryHintStr)) {
                try {
                    val queryHint = JSON.parseObject(queryHintStr, QueryHint::class.java)
                    val refChatContent = queryHint.refChatContent
                    if (refChatContent?.params != null) {
                        // 内容存在，说明是编辑商品
                        return !TextUtils.isEmpty(refChatContent.params!!.artifactId)
                    }
                } catch (e: Exception) {
                    logger.error("isMessageFlashAppEdit, parse queryHint error", e)
                }
            }
        }
        return false
    }

    /**
     * True when any item is a NormalTextListItem.
     */
    fun isNormalSection(section: LuiSection): Boolean {
        for (item in section.items) {
            if (item is NormalTextListItem) return true
        }
        return false
    }

    fun isOnlyOneLuiData(luiList: LuiList): Boolean {
        if (luiList.section.isEmpty()) return false
        val section = luiList.section.first()
        // True when the first section holds exactly one item. Two items also count, but only when
        // that first section has the AI divider id.
        return section.items.size == 1 || (section.items.size == 2 && isAIDivider(section))
    }

    /**
     * Compares the third relatedBizId part with the message's query id. A short relatedBizId
     * leaves "" as the query id, which equals only an empty message query id.
     */
    fun isRetryMessage(message: Message, flashAppInfo: FlashAppInfoVOPB?): Boolean {
        if (flashAppInfo == null) {
            return false
        }
        var queryId = ""
        try {
            val _str = flashAppInfo.relatedBizId ?: ""
            val list = _str.split('|')
            queryId = list[2]
        } catch (e: Exception) {
            logger.error("createRefChatContent, relatedBizId: ${flashAppInfo.relatedBizId}", e)
        }
        return TextUtils.equals(queryId, message.queryId)
    }

    /**
     * Complete means at least one non-user item is present and nothing is still streaming.
     * Streaming covers a think item with hasNext or an open cot, a chat item with hasNext, or any
     * LoadingItem.
     */
    fun isSectionComplete(section: LuiSection): Boolean {
        if (section.items.isEmpty()) {
            return false
        } else if (section.items.size == 1 && section.items.first() is BaseUserItem) {
            logger.info("isSectionComplete false, only user item")
            return false
        }
        var hasAIItem = false
        section.items.forEach {
            if (it !is BaseUserItem) {
                hasAIItem = true
            }
        }
        if (!hasAIItem) {
            logger.info("isSectionComplete false, only has user item")
            return false
        }
        for (item in section.items) {
            if (item is ThinkTextListItem) {
                if (item.hasNext || (item.hasCot() && item.hasCotNext())) {
                    logger.info("isSectionCompleteAndHasFooter, ThinkTextListItem not complete")
                    return false
                }
            } else if (item is ChatListItem) {
                if (item.hasNext) {
                    logger.info("isSectionCompleteAndHasFooter, ChatListItem not complete")
                    return false
                }
            } else if (item is LoadingItem) {
                logger.info("isSectionCompleteAndHasFooter, has LoadingItem not complete")
                return false
            }
        }

        return true
    }

    /**
     * Requires both a footer and no streaming item. Scanning stops at the first unfinished item,
     * which is fine because the result is then false anyway.
     */
    fun isSectionCompleteAndHasFooter(section: LuiSection): Boolean {
        var hasFooter = false
        if (section.items.isEmpty()) return false

        var isComplete = true
        for (item in section.items) {
            if (item is FooterListItem) {
                hasFooter = true
            }
            if (item is ThinkTextListItem) {
                if (item.hasNext || (item.hasCot() && item.hasCotNext())) {
                    logger.info("isSectionCompleteAndHasFooter, ThinkTextListItem not complete")
                    isComplete = false
                    break
                }
            } else if (item is ChatListItem) {
                if (item.hasNext) {
                    logger.info("isSectionCompleteAndHasFooter, ChatListItem not complete")
                    isComplete = false
                    break
                }
            }
        }

        return hasFooter && isComplete
    }

    /**
     * Treats a list of at most two sections as empty of answers when the first section is the AI
     * divider. The last section must then be a normal text section, a flash app edit section or a
     * user-only section. Lists longer than two sections always return false.
     */
    fun isSectionEmptyContent(luiList: LuiList): Boolean {
        if (luiList.section.isEmpty()) {
            return true
        }
        // 超过两条，不处理
        val size = luiList.section.size
        if (size > 2) {
            logger.info("isSectionEmptyContent, size: $size")
            return false
        }
        val firstSection = luiList.section.first()
        val lastSection = luiList.section.last()
        if (isAIDivider(firstSection) && isNormalSection(lastSection)) {
            logger.info("isSectionEmptyContent, firstSection: ${firstSection.id}, lastSection: ${lastSection.id}")
            return true
        }
        if (isAIDivider(firstSection) && isSectionFlashAppEdit(lastSection)) {
            logger.info("isSectionEmptyContent,  isSectionFlashAppEdit true firstSection: ${firstSection.id}, lastSection: ${lastSection.id}")
            return true
        }
        if (isAIDivider(firstSection) && isSectionUserItem(lastSection)) {
            logger.info("isSectionEmptyContent,  isSectionFlashAppEdit true firstSection: ${firstSection.id}, lastSection: ${lastSection.id}")
            return true
        }

        return false
    }

    /**
     * True when the section has no ChatListItem at all.
     */
    fun isSectionEmptyContent(section: LuiSection): Boolean {
        var has = 0
        section.items.forEach {
            if (it is ChatListItem) {
                has++
            }
        }
        return has == 0
    }

    /**
     * An empty section counts as ended. Otherwise the section has ended if its last item is a
     * footer, or a chat item that was aborted or failed.
     */
    fun isSectionEnd(section: LuiSection): Boolean {
        if (section.items.isEmpty()) return true
        return when (section.items.last()) {
            is FooterListItem -> true
            is ChatListItem -> {
                val item = section.items.last() as ChatListItem
                item.isUserAbort || !item.isResultSuccess
            }

            else -> false
        }
    }

    /**
     * Only the last item is checked. The section is in error when that item is a chat item whose
     * result failed.
     */
    fun isSectionError(section: LuiSection): Boolean {
        if (section.items.isEmpty()) return false
        val node = section.items.last()
        val isError = node is ChatListItem && !node.isResultSuccess
        logger.info("isSectionError, isError: $isError")
        return isError
    }

    /**
     * Looks up the section by query id. When that section is the typing preview, the one just
     * before it is used, and a preview at index 0 gives false.
     */
    fun isSectionFlashAppEdit(queryId: String, luiList: LuiList): Boolean {
        if (luiList.section.isEmpty()) return false
        var section = luiList.getSectionById(queryId) ?: return false
        if (TextUtils.equals(section.id, TYPING_PREVIEW_SECTION_ID)) {
            val index = luiList.section.indexOf(section)
            if (index <= 0) return false
            section = luiList.section[index - 1]
        }
        return isSectionFlashAppEdit(section)
    }

    /**
     * If the section has several HtmlItems, the last one's isFlashAppEdit flag decides the result.
     */
    fun isSectionFlashAppEdit(section: LuiSection?): Boolean {
        if (section == null) return false
        var isFlashAppEdit = false
        run {
            section.items.forEach {
                if (it is HtmlItem) {
                    isFlashAppEdit = it.isFlashAppEdit
                    logger.info("isSectionFlashAppEdit, find isFlashAppEdit item: ${it.id}")
                }
            }
        }
        return isFlashAppEdit
    }

    /**
     * True when any chat item in the section is flagged as history.
     */
    fun isSectionHistory(section: LuiSection): Boolean {
        if (section.items.isEmpty()) {
            return false
        }
        for (item in section.items) {
            if (item is BaseChatItem && item.history) {
                return true
            }
        }
        return false
    }

    /**
     * A non-empty section made up only of user items needs a loading item added.
     */
    fun isSectionNeedLoading(section: MiddleSection): Boolean {
        if (section.items.isEmpty()) {
            return false
        }
        // 所有的都是用户消息，需要补充 loading
        var isAllUserMessage = true
        for (item: LuiItem in section.items) {
            if (item !is BaseUserItem) {
                isAllUserMessage = false
                break
            }
        }
        return isAllUserMessage
    }

    /**
     * Unfinished only when the last item is a successful, non-aborted chat item that still has
     * hasNext. Aborted, failed or non-chat last items count as finished.
     */
    fun isSectionNotFinish(section: MiddleSection): Boolean {
        if (section.items.isEmpty()) return false

        when (val last = section.items.last()) {
            is ChatListItem -> {
                // 用户取消，隐性取消，或者获取状态异常，都需要判断为历史
                if (last.isResultSuccess && !last.isUserAbort && last.hasNext) {
                    return true
                }
            }
        }

        return false
    }

    fun isSectionNotFinish(section: LuiSection): Boolean {
        if (section.items.isEmpty()) return false

        when (val last = section.items.last()) {
            is ChatListItem -> {
                // 用户取消，隐性取消，或者获取状态异常，都需要判断为历史
                if (last.isResultSuccess && !last.isUserAbort && last.hasNext) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * True when no item is outside BaseUserItem, which also makes an empty section return true.
     */
    fun isSectionUserItem(section: LuiSection): Boolean {
        var r = true
        section.items.forEach {
            if (it !is BaseUserItem) {
                r = false
            }
        }
        return r
    }

    /**
     * Builds a finished think item from an existing chat item. It copies the query id, session id
     * and query, and applies the given code, message and abort flag with hasNext false.
     */
    fun makeCotItemForGateB(
        source: ChatListItem,
        resultCode: Int,
        msg: String,
        isUserAbort: Boolean
    ): ThinkTextListItem {
        val item = ThinkTextListItem().apply {
            this.resultCode = resultCode
            this.isUserAbort = isUserAbort
            this.cot = GRPCot()
            this.queryId = source.queryId
            this.sessionId = source.sessionId
            this.query = source.query
            this.msg = msg
            this.hasNext = false
            this.itemId = "think_${source.queryId}"
        }
        return item
    }

    // ---- The flash-app script answer and its UI steps, run by the section pieces ----

    @JvmStatic
    fun dispatchFlashAppRender(context: ListComponent, htmlItem: HtmlItem, vopb: FlashAppInfoVOPB, middleSection: MiddleSection, luiList: LuiList, result: String?): Any {
        // Handles the script download result. Loading is hidden first in every case. An empty or
        // null result posts a SectionFlushTask, and any other result posts a SectionRenderTask
        // with the script text. Both tasks run on the UI handler.
        ShareHelper.hideLoading(context)
        logger.info("combineSection, downloadScript result: $result")
        val _result = result ?: ""
        if (TextUtils.isEmpty(_result)) {
            UiHandler.post(SectionFlushTask())
            // The method returns Unit as Any on both paths.
            return Unit
        }

        UiHandler.post(SectionRenderTask(htmlItem, _result, vopb, middleSection, luiList, context))
        return Unit
    }

    /**
     * Shows the timeout toast with the application context and logs that neither the download nor
     * the cache gave a script.
     */
    @JvmStatic
    fun showNetworkTimeoutToast() {
        ToastUtils.showCustomToast(app(), "网络超时，请重试")
        logger.error("assembleFlashApp, downloadScript result is empty and no cache")
    }

    /**
     * Does the same steps as the cache branch of renderAssembleFlashApp: fill the URL placeholder,
     * push the section, scroll, and change the input hint. It leaves out hideLoading, which
     * dispatchFlashAppRender has already called.
     */
    @JvmStatic
    fun applyFlashAppHtml(htmlItem: HtmlItem, _result: String, vopb: FlashAppInfoVOPB, middleSection: MiddleSection, luiList: LuiList, context: ListComponent) {
        htmlItem.content = _result.replace("{htmlUrl}", vopb.packageUrl ?: "")
        logger.info("assembleFlashApp, htmlItem id: ${htmlItem.itemId}, queryId: ${htmlItem.queryId}, sessionId: ${htmlItem.sessionId}")
        luiList.pushSection(SectionHelper.convertSection(middleSection))
        context.afterSendMsgRvScrollBottom()
        context.changeInputHit(getResourceString(R.string.input_hint_default_change_flash_app))
    }
}
