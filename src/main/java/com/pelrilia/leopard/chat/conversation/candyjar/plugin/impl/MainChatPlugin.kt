/*
 * Receives bridge calls from a page shown inside the chat and turns them into chat actions:
 * sending a user query, opening a reference or web panel, or previewing images. onInvoked routes
 * each call by api name, and the routes end by sending a BridgeResponse through the callback,
 * either directly or from a task handed to the main thread. A user query becomes a Message whose
 * grpcParams can carry a serialized QueryHint for a quote, a hidden quote built from a supplied
 * queryHint, or flash-app data; sendMessage then picks the delivery path from the scene. Panel
 * lookups read the current answer's section from the scene's Messenger, keyed by the bridge
 * context's queryId.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.MainChatDispatchTask
import com.pelrilia.leopard.callbacks11.MainChatListTask
import com.pelrilia.leopard.callbacks11.MainChatMessageTask
import com.pelrilia.leopard.callbacks11.MainChatTask

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.chat.conversation.GraffitiSource
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.util.JsonUtils
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData
import com.pelrilia.leopard.chat.conversation.rpc.model.QueryHint
import com.pelrilia.leopard.chat.conversation.rpc.model.RefChatContent
import com.pelrilia.leopard.chat.conversation.rpc.model.RefParams
import com.pelrilia.leopard.chat.conversation.ui.ChatListItem
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem
import com.pelrilia.leopard.chat.extension.ui
import com.pelrilia.leopard.chat.input.InputPanelControl
import com.pelrilia.leopard.chat.input.MainChatEvent
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.lui.api.LuiSection
import com.pelrilia.leopard.chat.reference.ReferenceSourceDialog
import com.pelrilia.leopard.chat.reference.WebViewPanelDialog
import com.pelrilia.leopard.chat.ui.GraffitiPreviewParams
import com.pelrilia.leopard.chat.ui.ImageInfo
import com.pelrilia.leopard.chat.ui.PhotoHelper
import com.pelrilia.leopard.chat.ui.PreviewStyle
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.middleware.api.util.AFTSUtils
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ServerTimeUtils
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.list.luiList

/**
 * Holds no per-call state of its own besides the logger and a main-looper handler, so one instance
 * can serve calls for any scene; scene, queryId and sessionId are read from each call's
 * BridgeContext.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MainChatPlugin : BridgePlugin {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MainChatPlugin")

    /**
     * Bound to the main looper; sendMessage posts the delayed send task through it, so the send
     * runs on the main thread whichever thread onInvoked was called on.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun onInitialized() {
    }

    override fun onFinalized() {
    }

    /**
     * 分发 bridgeApi 调用，作为入口，不做任何业务逻辑以外的实现
     * @param api bridgeApi 协议 url
     * @param bridgeContext 桥接上下文
     * @param params 参数
     * @param callback 回调接口，必须确保执行完毕
     */
    override fun onInvoked(api: String, bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        // The full params JSON is logged on every call, including any query text it holds.
        logger.info("onInvoked api: $api, params: ${params.toJSONString()}")
        // Any api name other than the panel and preview ones, unknown names included, is treated
        // as a send-user-message request.
        when (api) {
            "MainChat.showPanel" -> showPanel(bridgeContext, params, callback)
            "MainChat.previewImage" -> previewImage(bridgeContext, params, callback)
            else -> sendUserMessage(bridgeContext, params, callback)
        }
    }

    /**
     * 从 bridgeApi 向业务层发送用户消息
     */
    fun sendUserMessage(bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        val text = params.getString("text").orEmpty()
        // orEmpty turns a missing text into "", so both absent and empty text end here with error
        // code 1, before any tracking or message work.
        if (TextUtils.isEmpty(text)) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "text is empty"))
            return
        }

        // 点击埋点
        val logArgs = HashMap<String, String>()
        logArgs["queryId"] = bridgeContext.queryId()
        logArgs["serverTraceId"] = bridgeContext.traceId()
        // The click is logged before the remaining fields are checked, so it is counted even when
        // a later step returns an error.
        LPSpmUtil.click("a5053.b126268.c418352.d611371", logArgs)

        // 获取传递的查询来源扩展字段
        val querySource = params.getString("querySource").orEmpty()
        // These entries go into a shared singleton map on every call; an absent or empty
        // querySource is recorded as "hyperlinkWord", so a value from an earlier call is always
        // overwritten.
        if (querySource.isNotEmpty()) {
            PerfMonitorParamsHelper.getInstance().utMonitorParams["querySource"] = querySource
        } else {
            PerfMonitorParamsHelper.getInstance().utMonitorParams["querySource"] = "hyperlinkWord"
        }

        // 获取传递的输入类型字段
        val inputType = params.getString("inputType").orEmpty()
        // Same rule as querySource: an absent or empty inputType is recorded as "sysRecommend".
        if (inputType.isNotEmpty()) {
            PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = inputType
        } else {
            PerfMonitorParamsHelper.getInstance().utMonitorParams["inputType"] = "sysRecommend"
        }

        // 获取传递的查询扩展场景字段
        val queryScene = params.getString("queryScene").orEmpty()
        // When neither branch matches, queryScene is removed, so no value from an earlier call
        // stays in the shared map.
        if (queryScene.isNotEmpty()) {
            PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] = queryScene
        } else if (!params.containsKey("quote") && !TextUtils.isEmpty(params.getString("artifactId"))) {
            PerfMonitorParamsHelper.getInstance().utMonitorParams["queryScene"] = "click_recommend_chat_standalone"
        } else {
            PerfMonitorParamsHelper.getInstance().utMonitorParams.remove("queryScene")
        }

        val message = MessageFactory.createMessage()
        // Stamped with server time rather than device time.
        message.createTime = ServerTimeUtils.getCurrentServerTime()
        // 构建消息内容
        val textContent = TextContent()
        textContent.text = text
        // htmlContentCtx is put even when extInfo is absent (as ""), so grpcParams is never empty
        // after this line and the favorite-scene branch of sendMessage always appends queryParams
        // for messages built here.
        message.grpcParams["htmlContentCtx"] = params.getString("extInfo").orEmpty()

        // queryHint 特殊处理
        val queryHint = params.getString("queryHint").orEmpty()
        // queryHint takes precedence over quote and artifactId: when it is present neither later
        // branch runs, and sendUserMessageByQueryHint builds the message and sends the response.
        if (!TextUtils.isEmpty(queryHint)) {
            sendUserMessageByQueryHint(message, params, textContent, bridgeContext, bridgeContext.scene(), callback)
            return
        }

        // 处理 quote 引用
        if (params.containsKey("quote")) {
            // The branch is chosen by key presence alone, so a quote key whose value is null still
            // enters it and reaches the parse below.
            val quoteJson = params.getString("quote").orEmpty()
            // When parsing yields null, the text is sent as a plain message with no quote and no
            // queryHint, and Success is still reported.
            val quoteObj = JSON.parseObject(quoteJson) ?: run {
                message.contents.add(textContent)
                sendMessage(message, bridgeContext.scene())
                callback.sendBridgeResponse(BridgeResponse.Success())
                return
            }

            // The visible quote and the RefChatContent in queryHint are filled from the same
            // values (content, queryId, sessionId, source "answer"), so the shown quote and the
            // reference sent with the query agree.
            val quote = Content.Quote()
            quote.content = quoteObj.getString("content").orEmpty()
            quote.creationType = CreationType.TYPE_QUOTE
            quote.queryId = bridgeContext.queryId()
            quote.sessionId = bridgeContext.sessionId()
            quote.source = "answer"
            quote.itemId = ""
            textContent.quote = quote
            message.contents.add(textContent)

            val refChatContent = RefChatContent()
            refChatContent.itemId = ""
            refChatContent.queryId = quote.queryId
            refChatContent.sessionId = quote.sessionId
            refChatContent.source = "answer"
            refChatContent.content = quote.content
            val queryHintObj = QueryHint()
            queryHintObj.refChatContent = refChatContent
            // A queryHint from this branch never holds flash-app params, because artifactId is
            // only read after this branch has returned.
            message.grpcParams["queryHint"] = JSON.toJSONString(queryHintObj)

            sendMessage(message, bridgeContext.scene())
            callback.sendBridgeResponse(BridgeResponse.Success())
            return
        }

        // 处理快应用的点追问
        if (!TextUtils.isEmpty(params.getString("artifactId"))) {
            // Reached only when there is neither queryHint nor quote; it adds a queryHint
            // describing the flash app, while the text content itself gets no quote.
            addFlashAppParams(message, params, bridgeContext)
        }

        message.contents.add(textContent)
        sendMessage(message, bridgeContext.scene())
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

    /**
     * Copies the flash-app fields from params into RefParams, each missing value becoming "".
     * source and sceneCode use ?:, so only a missing or null value gets "answer" or "LEOPARD"; an
     * explicit "" is kept. The queryHint entry it writes replaces any earlier one in grpcParams.
     */
    fun addFlashAppParams(message: Message, params: JSONObject, bridgeContext: BridgeContext) {
        val refParams = RefParams()
        refParams.artifactId = params.getString("artifactId").orEmpty()
        refParams.artifactVersion = params.getString("artifactVersion").orEmpty()
        refParams.artifactName = params.getString("artifactName").orEmpty()
        refParams.appInstanceId = params.getString("appInstanceId").orEmpty()
        refParams.createTime = params.getString("createTime").orEmpty()
        refParams.author = params.getString("author").orEmpty()
        refParams.relatedBizId = params.getString("relatedBizId").orEmpty()
        refParams.appFavorited = params.getString("appFavorited").orEmpty()
        refParams.prompt = params.getString("prompt").orEmpty()
        refParams.artifactSource = params.getString("artifactSource").orEmpty()

        val refChatContent = RefChatContent()
        refChatContent.itemId = ""
        refChatContent.queryId = bridgeContext.queryId()
        refChatContent.sessionId = bridgeContext.sessionId()
        refChatContent.source = params.getString("source") ?: "answer"
        // The reference carries no quoted text; what it points at is described by the RefParams
        // set just below.
        refChatContent.content = ""

        refChatContent.sceneCode = params.getString("sceneCode") ?: "LEOPARD"
        refChatContent.params = refParams

        message.grpcParams["queryHint"] = JSON.toJSONString(QueryHint().apply { this.refChatContent = refChatContent })
    }

    /**
     * Builds a hidden quote from a caller-supplied queryHint JSON string and sends it.
     * Precondition: queryHint is non-empty, because the early return below sends no callback
     * response and relies on sendUserMessage having checked this.
     */
    fun sendUserMessageByQueryHint(
        message: Message, params: JSONObject, textContent: TextContent, bridgeContext: BridgeContext, scene: String, callback: BridgeCallback
    ) {
        val queryHint = params.getString("queryHint").orEmpty()
        if (TextUtils.isEmpty(queryHint)) return

        // The top-level queryHint object is used only to reach refChatContent; its other keys are
        // ignored.
        val queryHintObj = JSON.parseObject(queryHint)
        // refChatContent is read back as a JSON string and parsed a second time; when it is
        // missing or empty, an error is returned and no message is sent.
        val refChatContent = queryHintObj.getString("refChatContent").let {
            if (TextUtils.isEmpty(it)) {
                callback.sendBridgeResponse(BridgeResponse.Error(-1, "refChatContent is empty"))
                return
            }
            JSON.parseObject(it)
        }

        // queryId and sessionId come from the bridge context, not from the supplied
        // refChatContent; only source (default "answer") and itemId (default "") are taken from
        // it.
        val quote = Content.Quote().apply {
            creationType = CreationType.TYPE_QUOTE
            queryId = bridgeContext.queryId()
            sessionId = bridgeContext.sessionId()
            source = JsonUtils.getString(refChatContent, "source", "answer")
            itemId = JsonUtils.getString(refChatContent, "itemId", "")

            // 提取params的逻辑仅供 warmup 使用
            val paramsContent = JsonUtils.getString(refChatContent, "params", "")
            // Only the warmup key of params survives; e.g. {"warmup":"w1","x":"y"} yields
            // RefParams with warmup "w1" and drops x, and params without warmup leaves
            // quote.params unset.
            if (!TextUtils.isEmpty(paramsContent)) {
                val jsonObj = JSON.parseObject(paramsContent)
                if (jsonObj.containsKey("warmup")) {
                    val refParams = RefParams().apply {
                        warmup = JsonUtils.getString(jsonObj, "warmup", "")
                    }
                    this.params = refParams
                }
            }

            // 隐藏quote
            hidden = true
            // sceneCode is fixed to "LEOPARD" whatever the supplied refChatContent holds.
            sceneCode = "LEOPARD"
        }
        textContent.quote = quote
        message.contents.add(textContent)

        // Mirrors the quote field by field, so the queryHint sent is rebuilt from the values kept
        // above rather than forwarding the caller's string; any other keys in the caller's
        // refChatContent are dropped.
        val newRefChatContent = RefChatContent().apply {
            itemId = quote.itemId
            queryId = quote.queryId
            sessionId = quote.sessionId
            source = quote.source
            sceneCode = quote.sceneCode
            content = quote.content
            this.params = quote.params
        }
        message.grpcParams["queryHint"] = JSON.toJSONString(QueryHint().apply { this.refChatContent = newRefChatContent })

        sendMessage(message, bridgeContext.scene())
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

    /**
     * 发消息
     * @param message 消息
     * @param scene 场景
     */
    fun sendMessage(message: Message, scene: String) {
        // 收藏类型的消息使用协议跳转
        if (scene == ComponentScene.SCENE_QUERY_FAVORITE.scene) {
            // In the favorite scene nothing goes through the Messenger: the message text is
            // encoded as queryText into a startapp scheme URL that asks for a new main chat, and
            // no running message is aborted.
            logger.info("sendMessage to favorite scene")
            val urlBuilder = Uri.parse("leopards://platformapi/startapp").buildUpon()
                .appendQueryParameter("appId", "20002117")
                .appendQueryParameter("target", "mainChat")
                .appendQueryParameter("subAction", "query")
                .appendQueryParameter("startNewChat", "true")
                .appendQueryParameter("innerChInfo", "favorite")
                .appendQueryParameter("queryText", message.textContent)
            if (!message.grpcParams.isEmpty()) {
                // All of grpcParams travels as one JSON string in a single queryParams parameter,
                // which Uri.Builder percent-encodes.
                urlBuilder.appendQueryParameter("queryParams", JSON.toJSONString(message.grpcParams))
            }
            val url = urlBuilder.build().toString()
            // Returns without posting a send; callers still report Success once the scheme has
            // been handed off.
            LeopardBizSchemeUtil.goLpSchemeInner(url)
            return
        }

        // 应用墙场景只记录日志，不发送
        if (scene == ComponentScene.SCENE_APP_WALL.scene) {
            // Returns with nothing sent and no error, so the bridge caller still receives Success.
            logger.info("sendMessage to app-wall scene")
            return
        }

        // 我的创作场景传递配置的 appId
        if (scene == ComponentScene.SCENE_FLASH_APP_MY_CREATION.scene) {
            val appId = FlashAppConfigHelper.getImmersiveEditAppId()
            // A blank configured appId leaves grpcParams without an appId key.
            if (appId.isNotBlank()) {
                message.grpcParams["appId"] = appId
            }
        }

        // Whatever the scene's Messenger is currently producing is aborted first so the new query
        // takes its place; if no Messenger is registered for the scene the abort is skipped, yet
        // the send task is still posted 64 ms later.
        ServiceLoader.findService(Messenger::class, scene)?.abortMessage(true)

        // 延迟后在主线程发送消息
        handler.postDelayed(MainChatMessageTask(scene, message), 64)
    }

    /**
     * 展示面板
     */
    fun showPanel(bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        // An absent type becomes "" and goes to the unknown-type branch.
        val type = params.getString("type").orEmpty()
        val success = when (type) {
            "reference" -> showReferencePanel(bridgeContext, params)
            "html" -> showWebViewPanel(bridgeContext, params)
            else -> {
                logger.error("showPanel unknown type: $type")
                callback.sendBridgeResponse(BridgeResponse.Error(-1, "unknown panel type: $type"))
                // Returns at once so the error response is not followed by a second response
                // below.
                return
            }
        }

        // Success means the panel task was queued on the main thread, not that the dialog opened;
        // when the top activity is not a FragmentActivity the task only logs.
        if (success) {
            callback.sendBridgeResponse(BridgeResponse.Success())
        } else {
            callback.sendBridgeResponse(BridgeResponse.Error(-1, "showPanel failed"))
        }
    }

    /**
     * 展示来源面板
     */
    fun showReferencePanel(bridgeContext: BridgeContext, params: JSONObject): Boolean {
        // A missing or empty urlList returns false, which showPanel reports as "showPanel failed".
        val urlList = params.getJSONArray("urlList")
        if (urlList.isNullOrEmpty()) {
            logger.error("showReferencePanel urlList is empty")
            return false
        }

        // No match also counts as failure, so the reference panel never opens empty.
        val matchedList = filterRefDataByUrls(bridgeContext, urlList)
        if (matchedList.isEmpty()) {
            logger.info("showReferencePanel no matching references")
            return false
        }

        // 在主线程显示来源面板
        ui(MainChatListTask(matchedList, this))
        return true
    }

    /**
     * 从 urlList 中筛选匹配的引用数据
     */
    fun filterRefDataByUrls(bridgeContext: BridgeContext, urlList: JSONArray): List<GRPCRefData> {
        // Duplicates in urlList collapse into one entry, and each reference is then matched by a
        // single set lookup.
        val urlSet = HashSet<String>(urlList.size).apply {
            repeat(urlList.size) { add(urlList.getString(it)) }
        }

        // Without a Messenger or section for this query there is nothing to match, and
        // showReferencePanel treats the empty result as failure.
        val section = findSection(bridgeContext) ?: return emptyList()
        val result = arrayListOf<GRPCRefData>()

        // Results follow the order of the section's items and their reference lists, not the order
        // of urlList, and a reference held by two items is added twice; e.g. urlList [b, a] with
        // one item holding refs a, b gives [a, b].
        for (item in section.items) {
            if (item is ChatListItem) {
                item.ref?.list?.forEach { ref ->
                    if (urlSet.contains(ref.url)) {
                        result.add(ref)
                    }
                }
            }
        }
        return result
    }

    /**
     * 展示网页面板
     */
    fun showWebViewPanel(bridgeContext: BridgeContext, params: JSONObject): Boolean {
        val id = params.getString("id").orEmpty()
        val title = params.getString("title").orEmpty()

        // id is required because it is the key into the tool maps; title may be empty and is
        // passed on as "".
        if (TextUtils.isEmpty(id)) {
            logger.error("showWebViewPanel id is empty")
            return false
        }

        val url = findUrlFromToolMap(bridgeContext, id)
        if (url.isNullOrEmpty()) {
            logger.error("showWebViewPanel url not found for id: $id")
            return false
        }

        // 在主线程显示网页面板
        ui(MainChatDispatchTask(url, title, this))
        return true
    }

    /**
     * 从工具卡片的 toolMap 中查找指定 id 对应的 url
     */
    fun findUrlFromToolMap(bridgeContext: BridgeContext, id: String): String? {
        val section = findSection(bridgeContext) ?: run {
            logger.error("findUrlFromToolMap section is null")
            return null
        }

        // The first HtmlItem whose tool map holds a non-empty URL for id wins; later items are not
        // searched.
        for (item in section.items) {
            if (item is HtmlItem) {
                // Held as ChatListItem to call hasTool and read toolMap on it.
                val htmlItem: ChatListItem = item
                if (htmlItem.hasTool()) {
                    val url = htmlItem.toolMap?.get(id)
                    if (!url.isNullOrEmpty()) {
                        return url
                    }
                }
            }
        }
        logger.error("findUrlFromToolMap url not found, id: $id")
        return null
    }

    /**
     * Finds the section of the current answer: the scene selects the Messenger and queryId selects
     * the section in its luiList. Returns null, after logging, when either is missing.
     */
    fun findSection(bridgeContext: BridgeContext): LuiSection? {
        val scene = bridgeContext.scene()
        val queryId = bridgeContext.queryId()

        val messenger = ServiceLoader.findService(Messenger::class, scene)
        if (messenger == null) {
            logger.error("findSection messenger is null, scene: $scene")
            return null
        }

        val section = messenger.luiList.getSectionById(queryId)
        if (section == null) {
            logger.error("findSection section is null, queryId: $queryId")
        }
        return section
    }

    /**
     * 从 bridgeApi 向业务层预览图片并支持涂鸦
     */
    fun previewImage(bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        // parseImageList has already sent the error response when it returns null, so nothing more
        // is sent here.
        val imageList = parseImageList(params, bridgeContext, callback) ?: return

        // getIntValue gives 0 when currentIndex is absent; the clamp below keeps it in range, so
        // with 3 images 5 becomes 2 and -1 becomes 0.
        val index = params.getIntValue("currentIndex")
        // 确保index在有效范围内
        val validIndex = index.coerceIn(0, imageList.size - 1)

        // 解析operationList
        val operationList = parseOperationList(params.getJSONArray("operationList"))

        // 在主线程执行图片预览逻辑
        ui(MainChatTask(this, imageList, validIndex, bridgeContext, operationList, callback))
    }

    /**
     * 解析并验证图片列表参数
     * @param params 请求参数
     * @param bridgeContext 桥接上下文
     * @param callback 回调接口
     * @return 图片列表，校验失败时返回null
     */
    fun parseImageList(
        params: JSONObject,
        bridgeContext: BridgeContext,
        callback: BridgeCallback,
    ): ArrayList<ImageInfo>? {
        val imagesArray = params.getJSONArray("images")
        // A missing or empty images array fails with error code 1 before any entry is read.
        if (imagesArray.isNullOrEmpty()) {
            logger.error("previewImage images is empty")
            callback.sendBridgeResponse(BridgeResponse.Error(1, "images is empty"))
            return null
        }

        val imageList = ArrayList<ImageInfo>()
        // Null entries are skipped silently, but the first entry with a missing or empty imgUrl
        // aborts the whole list with error code 2 and its index; e.g. [{imgUrl:"u"}, {}] fails at
        // index 1.
        repeat(imagesArray.size) { index ->
            val imgJson = imagesArray.getJSONObject(index) ?: return@repeat

            val imgUrl = imgJson.getString("imgUrl").orEmpty()
            if (imgUrl.isEmpty()) {
                logger.error("previewImage imgUrl is empty at index $index")
                callback.sendBridgeResponse(BridgeResponse.Error(2, "imgUrl is empty at index $index"))
                return null
            }

            imageList.add(
                ImageInfo().apply {
                    this.imageUrl = imgUrl
                    // imageCloudId is taken from the URL by AFTSUtils; every image also carries
                    // the context's queryId, sessionId and traceId.
                    this.imageCloudId = AFTSUtils.extractFileId(imgUrl)
                    this.queryId = bridgeContext.queryId()
                    this.sessionId = bridgeContext.sessionId()
                    this.traceId = bridgeContext.traceId()
                    this.sceneCode = "LEOPARD"
                }
            )
        }
        return imageList
    }

    /**
     * 解析操作列表参数
     * @param operationListArray 操作列表数组
     * @return 操作类型集合
     */
    fun parseOperationList(operationListArray: JSONArray?): Set<String> {
        // A null and an empty array both give an empty set, which buildGraffitiExtras turns into
        // every tool being hidden.
        if (operationListArray.isNullOrEmpty()) {
            return emptySet()
        }

        // LinkedHashSet keeps first-seen order and drops duplicates;
        // ["download","doodle","download"] gives {download, doodle}, and null entries are skipped.
        val operationList = LinkedHashSet<String>()
        repeat(operationListArray.size) { index ->
            operationListArray.getString(index)?.let {
                operationList.add(it)
            }
        }
        return operationList
    }

    /**
     * 构建涂鸦操作的额外参数
     * @param operationList 操作列表
     * @return 构建的Map
     */
    fun buildGraffitiExtras(operationList: Set<String>): Map<String, String> {
        // Only the first launch flag varies, following whether doodle is allowed; the other
        // positional arguments are the same on every call.
        return GraffitiPreviewParams.buildLaunchMap(
            operationList.contains("doodle"),
            false,
            "",
            0,
            GraffitiSource.FAST_RESEARCH.value,
            false,
        ).apply {
            // Each hide flag is the negation of its operation; for {"doodle"} the extras get
            // hideBrush "false", hideAnimate "true" and hideToolbarDownload "true".
            put("hideBrush", (!operationList.contains("doodle")).toString())
            put("hideAnimate", (!operationList.contains("animate")).toString())
            put("hideToolbarDownload", (!operationList.contains("download")).toString())
        }
    }

    /**
     * Serializes a reference to the current answer for the image preview: empty itemId and no
     * content, only the context's query and session ids with source "answer" and sceneCode
     * "LEOPARD".
     */
    fun buildRefChatContent(bridgeContext: BridgeContext): String {
        val refChatContent = RefChatContent()
        refChatContent.itemId = ""
        refChatContent.queryId = bridgeContext.queryId()
        refChatContent.sessionId = bridgeContext.sessionId()
        refChatContent.sceneCode = "LEOPARD"
        refChatContent.source = "answer"
        return JSON.toJSONString(refChatContent)
    }

    /**
     * Static bodies for the main-thread work, taking the plugin as a parameter where they need its
     * logger or builders; each looks up services or the top activity when it runs, not when its
     * task was created.
     */
    companion object {
        /** 在主线程发送消息 (the callbacks11 piece runs this after the delay). */
        @JvmStatic
        fun runSendMessage(scene: String, message: Message) {
            // Services are looked up per scene when this runs, and a missing one skips only its
            // own step; the order is send, then switch the input panel to its sent state, then
            // scroll the list to the bottom.
            ServiceLoader.findService(Messenger::class, scene)?.sendMessage(message)
            ServiceLoader.findService(InputPanelControl::class, scene)?.onSwitchInputState(MainChatEvent.UserSendMessage)
            ServiceLoader.findService(Messenger::class, scene)?.onScroolToBottom(true)
        }

        /** 在主线程显示来源面板 */
        @JvmStatic
        fun runShowReferencePanel(matchedList: List<GRPCRefData>, plugin: MainChatPlugin) {
            // A dialog needs a FragmentActivity, so any other top activity only logs; the bridge
            // caller, already told Success, sees no panel.
            val activity = ActivityHelper.getTopActivity()
            if (activity !is FragmentActivity) {
                plugin.logger.error("showReferencePanel topActivity is not FragmentActivity")
                return
            }
            ReferenceSourceDialog()
                .addList(matchedList)
                .show(activity)
        }

        /** 在主线程显示网页面板 */
        @JvmStatic
        fun runWithStrings(url: String, title: String, plugin: MainChatPlugin) {
            // Same activity check as runShowReferencePanel; url comes from the tool-map lookup and
            // title may be "".
            val activity = ActivityHelper.getTopActivity()
            if (activity !is FragmentActivity) {
                plugin.logger.error("showWebViewPanel topActivity is not FragmentActivity")
                return
            }
            WebViewPanelDialog()
                .setHtmlUrl(url)
                .setPanelTitle(title)
                .show(activity)
        }

        /** 在主线程执行图片预览逻辑 */
        @JvmStatic
        fun processItems(plugin: MainChatPlugin, imageList: ArrayList<ImageInfo>, validIndex: Int, bridgeContext: BridgeContext, operationList: Set<String>, callback: BridgeCallback) {
            // Unlike the panel helpers, any non-null activity is accepted, and the bridge response
            // is sent here rather than by the caller.
            val activity = ActivityHelper.getTopActivity()
            if (activity == null) {
                plugin.logger.error("previewImage topActivity is null")
                callback.sendBridgeResponse(BridgeResponse.Error(3, "topActivity is null"))
                return
            }
            // 预览参数配置
            PhotoHelper.previewPhoto(
                imageList,
                validIndex,
                activity,
                null,
                null,
                0,
                0,
                plugin.buildRefChatContent(bridgeContext),
                false,
                PreviewStyle.STYLE_FULL.value,
                plugin.buildGraffitiExtras(operationList)
            )
            // Sent after previewPhoto returns, so Success reports that the preview was started.
            callback.sendBridgeResponse(BridgeResponse.Success())
        }
    }
}
