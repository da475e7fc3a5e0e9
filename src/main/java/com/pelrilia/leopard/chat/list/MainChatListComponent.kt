/*
 * Puts a chat list into an edit mode for a "flash app" described by JSON. editFlashApp clears any
 * existing sections and posts a DispatchEditFlashAppRunnable; dispatchEditFlashApp sets the input
 * hint and calls assembleFlashApp. assembleFlashApp parses the JSON into the string properties and
 * pushes one section holding an HTML item, plus a suggested-question item when questions exist.
 * createQuote and createRefChatContent read those properties, so until assembleFlashApp runs they
 * carry empty strings. sendMessage and clickSuggestedQuestion attach that quote and a queryHint
 * parameter to outgoing messages before the superclass sends them.
 */
package com.pelrilia.leopard.chat.list

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.rpc.ChatDataRepositoryImpl
import com.pelrilia.leopard.chat.conversation.rpc.model.QueryHint
import com.pelrilia.leopard.chat.conversation.rpc.model.RefChatContent
import com.pelrilia.leopard.chat.conversation.rpc.model.RefParams
import com.pelrilia.leopard.chat.conversation.service.ChatSyncOptionFactory
import com.pelrilia.leopard.chat.conversation.service.ConversationServiceFactory
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.conversation.ui.SuggestedQuestionItem
import com.pelrilia.leopard.chat.conversation.ui.delegate.SuggestQuestionItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.HtmlItemFactory
import com.pelrilia.leopard.chat.extension.getResourceString
import com.pelrilia.leopard.chat.list.service.MainChatService
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.UiHandler
import kotlin.reflect.KClass
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.id
import com.pelrilia.leopard.chat.list.task.DispatchEditFlashAppRunnable

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
@Deprecated("废弃主对话不使用定制链路")
class MainChatListComponent : ListComponent(), MainChatService {

    /**
     * The result of findGlobalService is cast to a non-null Logger, so a null lookup throws while
     * the component is being constructed.
     */
    override var logger: Logger =
        (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("MainChatListC")

    var appName = ""

    var artifactId = ""

    /**
     * Filled from the JSON key "sessionId". It is kept apart from the inherited sessionId and is
     * used for the section, the items, the quote and the ref content.
     */
    var artifactSessionId = ""

    var instanceId = ""

    var mainScript = ""

    var packageUrl = ""

    var prompt = ""

    /**
     * Used as the section id and the quote's queryId, and it forms the HTML item id, so "q1" gives
     * "html_q1".
     */
    var queryId = ""

    var version = ""

    /**
     * Holds the raw JSON from the latest editFlashApp call. Inside assembleFlashApp a local with
     * the same name hides it.
     */
    private var flashAppInfo = ""


    /**
     * Null or empty input, or JSON that parses to null, returns before any property changes. A
     * missing key becomes an empty string rather than keeping the previous value.
     */
    fun assembleFlashApp(flashAppInfo: String?) {
        if (TextUtils.isEmpty(flashAppInfo)) {
            logger.info("assembleFlashApp, flashAppInfo is empty")
            return
        }
        // Malformed JSON makes this call throw. assembleFlashApp does not catch it;
        // dispatchEditFlashApp does.
        val flashApp = JSON.parseObject(flashAppInfo)
        if (flashApp == null) {
            logger.info("assembleFlashApp, flashApp is null")
            return
        }
        appName = flashApp.getString("appName") ?: ""
        artifactId = flashApp.getString("artifactId") ?: ""
        instanceId = flashApp.getString("instanceId") ?: ""
        version = flashApp.getString("version") ?: ""
        prompt = flashApp.getString("prompt") ?: ""
        queryId = flashApp.getString("queryId") ?: ""
        artifactSessionId = flashApp.getString("sessionId") ?: ""
        mainScript = flashApp.getString("mainScript") ?: ""
        packageUrl = flashApp.getString("packageUrl") ?: ""
        // A missing array becomes empty, so the check below is simply false. The question texts
        // are only logged and tested for presence; none are copied into the suggested-question
        // item here.
        val suggestedQuestions = flashApp.getJSONArray("suggestedQuestions") ?: JSONArray()
        logger.info("assembleFlashApp, appName: $appName, artifactId: $artifactId, instanceId: $instanceId, version: $version, prompt: $prompt, queryId: $queryId, artifactSessionId: $artifactSessionId, mainScript: $mainScript, suggestedQuestions: $suggestedQuestions")

        val middleSection = MiddleSection().apply {
            sectionId = queryId
            sessionId = artifactSessionId
        }

        // This local protobuf VO carries the parsed fields into the item factory.
        val flashAppInfo = FlashAppInfoVOPB()
        flashAppInfo.appName = appName
        flashAppInfo.artifactId = artifactId
        flashAppInfo.instanceId = instanceId
        flashAppInfo.version = version
        flashAppInfo.prompt = prompt
        flashAppInfo.mainScript = mainScript
        flashAppInfo.packageUrl = packageUrl

        // The factory receives the inherited sessionId, but the item's sessionId is then
        // overwritten with artifactSessionId. If the factory returns a different type, the cast
        // throws after the properties are already set, so the state changes but no section is
        // pushed.
        val htmlItem = HtmlItemFactory.createFlashAppItem(flashAppInfo, sessionId) as HtmlItem
        htmlItem.queryId = queryId
        htmlItem.sessionId = artifactSessionId
        htmlItem.history = false
        htmlItem.itemId = "html_$queryId"
        // sendMessage looks for this flag on an HtmlItem in the last section to decide whether to
        // quote the app.
        htmlItem.isFlashAppEdit = true

        middleSection.items.add(htmlItem)
        logger.info("assembleFlashApp, htmlItem id: ${htmlItem.itemId}, queryId: ${htmlItem.queryId}, sessionId: ${htmlItem.sessionId}")
        // 有推荐问题时追加推荐问题项
        if (suggestedQuestions.isNotEmpty()) {
            val item = SuggestQuestionItemFactory.createFlashAppItem() as SuggestedQuestionItem
            item.queryId = queryId
            item.sessionId = artifactSessionId
            item.artifactId = artifactId
            item.artifactVersion = version
            middleSection.items.add(item)
        }

        // editFlashApp cleared the list before posting, so this section is normally the only and
        // last one when messages are sent.
        val section = SectionHelper.convertSection(middleSection)
        luiList.pushSection(section)
    }

    /**
     * 应用卡片推荐问触发
     */
    override fun clickSuggestedQuestion(question: String) {
        logger.info("clickSuggestedQuestion, question: $question")
        // A true result means login was requested, and the click is dropped; the user has to tap
        // the question again after logging in.
        if (AccountManagerService.checkAndLogin(
                "main_chat_flashapp_suggested_question",
                null
            )
        ) {
            logger.info("clickSuggestedQuestion guest mode, login triggered")
            return
        }

        // The message carries the question text quoted to the app and a queryHint built from the
        // same properties.
        val message = MessageFactory.createMessage()
        message.sessionId = sessionId
        message.contents.add(TextContent().apply {
            text = question
            quote = createQuote()
        })

        val refChatContent = createRefChatContent()
        message.grpcParams.put(
            "queryHint",
            JsonUtil.toJson(QueryHint().apply { this.refChatContent = refChatContent })
        )

        // 找到SuggestedQuestionItem，找到就删了
        val lastSection = luiList.section.last()
        // The scan keeps the last SuggestedQuestionItem in the section, and only that one is
        // removed. last() above throws if the list has no sections.
        var target: LuiItem? = null
        lastSection.items.forEach {
            if (it is SuggestedQuestionItem) {
                logger.info("clickSuggestedQuestion, find item: ${it.id}")
                target = it
            }
        }
        if (target != null) {
            lastSection.removeItem(target!!)
        }
        // The override below will find the edit HtmlItem and rebuild the same quote and queryHint
        // with equal values.
        sendMessage(message)
    }

    /**
     * The quote names the app (appName) as its content, with source "answer", and points at
     * queryId and artifactSessionId.
     */
    override fun createQuote(): Content.Quote {
        logger.info("createQuote, queryId: $queryId, artifactSessionId: $artifactSessionId")
        return Content.Quote().apply {
            this.queryId = this@MainChatListComponent.queryId
            sessionId = artifactSessionId
            source = "answer"
            content = appName
            creationType = CreationType.TYPE_QUOTE
        }
    }

    /**
     * itemId is fixed at "1" and content is empty. The artifact id, version, name and prompt
     * travel in params.
     */
    fun createRefChatContent(): RefChatContent {
        return RefChatContent().apply {
            itemId = "1"
            queryId = this@MainChatListComponent.queryId
            sessionId = artifactSessionId
            source = "answer"
            content = ""
            params = RefParams().apply {
                this.artifactId = this@MainChatListComponent.artifactId
                this.artifactVersion = this@MainChatListComponent.version
                this.artifactName = this@MainChatListComponent.appName
                this.prompt = this@MainChatListComponent.prompt
            }
        }
    }

    /**
     * The context is force-unwrapped, so calling this before the component has a context throws.
     */
    override fun creativeChatService() {
        chatService = ConversationServiceFactory.createMainChatConversationService(
            ctx = componentContext.context!!,
            luiListContainer = listContainer,
            dataConvert = ChatDataRepositoryImpl::class,
            scene = scene,
            chatSyncOption = ChatSyncOptionFactory.getMainSyncOptionImpl(scene)
        )
        logger.info("creativeChatService, chatService: ${chatService.javaClass.name}")
    }

    override fun defineServices(): Array<KClass<out ComponentService>> {
        return arrayOf(
            Messenger::class,
            LuiMessenger::class,
            ListSnapshotAbility::class,
            MainChatService::class
        )
    }

    /**
     * The clear runs now, while assembly runs later when the UI handler executes the posted
     * runnable, so this method returns before the new section exists.
     */
    override fun editFlashApp(flashAppInfo: String) {
        this.flashAppInfo = flashAppInfo
        logger.info("editFlashApp, flashAppInfo: $flashAppInfo")
        // 如果当前列表不为空，先清空
        val size = luiList.section.size
        if (size > 0) {
            logger.info("editFlashApp, current list not empty size: $size")
            clearMessage()
        }

        UiHandler.post(DispatchEditFlashAppRunnable(this, flashAppInfo))
    }


    override fun sendMessage(message: Message) {
        // With no sections there is no edit item to find, so the message is sent unchanged.
        if (luiList.section.isEmpty()) {
            super.sendMessage(message)
            return
        }
        // 找item.isFlashAppEdit
        val lastSection = luiList.section.last()
        var hasFlashAppEdit = false
        // Each HtmlItem overwrites the flag, so the last one in the section decides. For example,
        // an edit HtmlItem followed by a plain HtmlItem gives false, and no quote is added.
        lastSection.items.forEach {
            if (it is HtmlItem) {
                hasFlashAppEdit = it.isFlashAppEdit
                logger.info("sendMessage, find isFlashAppEdit item: ${it.id}")
            }
        }

        if (hasFlashAppEdit) {
            val refChatContent = createRefChatContent()
            // 如果是快闪App修改模式，给消息设置quote
            message.contents.forEach {
                if (it is TextContent) {
                    logger.info("sendMessage, set quote: ${it.quote}")
                    it.quote = createQuote()
                }
            }
            logger.info("sendMessage, set grpcParams: ${message.grpcParams}")
            // The queryHint value is the JSON of a QueryHint wrapping the ref content, the same
            // shape clickSuggestedQuestion builds.
            message.grpcParams.put(
                "queryHint",
                JsonUtil.toJson(QueryHint().apply { this.refChatContent = refChatContent })
            )
        }
        super.sendMessage(message)
    }

    companion object {
        /**
         * The input hint is set only when inputPanelControl is non-null. Any exception from
         * assembleFlashApp, such as a parse error or a failed cast, is logged and swallowed, so
         * properties can be partly updated while no section appears.
         */
        @JvmStatic
        fun dispatchEditFlashApp(component: MainChatListComponent, flashAppInfo: String) {
            component.inputPanelControl?.apply {
                setInputPanelEdittextHint(getResourceString(R.string.input_hint_default_change_flash_app))
            }
            try {
                component.assembleFlashApp(flashAppInfo)
            } catch (e: Exception) {
                component.logger.error("editFlashApp, assembleFlashApp error: ${e.message}")
            }
        }
    }
}
