/*
 * Builds the protobuf chat request sent over RPC for one user message. assembleChatRequest copies
 * the message's ids and text and asks assembleAttachmentList for attachments, whose result decides
 * the query type. It then fills a key/value params map from the generation mode, screen and theme,
 * memory, location helpers and the message's own grpcParams. In debuggable builds with bench
 * parameters set, those parameters are added as well and can replace the scene code.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.AppContext
import com.pelrilia.leopard.chat.conversation.lbs.LbsHelper
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.message.LingWorldContent
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB
import com.pelrilia.leopard.chat.conversation.rpc.pb.req.ChatReqPB
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.EntryStringString
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.MapStringString
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.history.GenerationModeSwitchHelper
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DeviceInfoUtils
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.PackageUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object RpcUtil {
    /**
     * Resolved once, when the object is first used; the !! throws if no global Logger service is
     * registered.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)!!.tag("RpcUtil")

    /**
     * 组装附件内容
     */
    fun assembleAttachmentList(message: Message): List<AttachmentVOPB> {
        val attachmentVOList = mutableListOf<AttachmentVOPB>()
        // 组装灵世界附件内容
        val lingWorldContentList = message.contents.filter { it is LingWorldContent }
        // LingWorld attachments are collected first, but any early return in the next loop drops
        // them.
        for (lingWorldContent in lingWorldContentList) {
            val content = lingWorldContent as LingWorldContent
            var attachmentVO = AttachmentVOPB()
            attachmentVO.action = content.action
            attachmentVO.type = content.attachmentType
            attachmentVO.fileId = content.fileId
            attachmentVO.fileUrl = content.fileUrl
            attachmentVOList.add(attachmentVO)
        }

        for (textContent in message.contents) {

            // Matches only a TextContent whose quote has at least one attachment; the first
            // content that returns decides the result.
            if (textContent is TextContent && textContent.quote != null && !textContent.quote?.attachmentList.isNullOrEmpty()) { // 文本附带引用附件
                // 处理图片
                if (textContent.creationType == CreationType.TYPE_ACTIVE_IMAGE ||
                        textContent.creationType == CreationType.TYPE_EXPLAIN_IMAGE ||
                        textContent.creationType == CreationType.TYPE_DRAW ||
                        textContent.creationType == CreationType.TYPE_ERASE ||
                        textContent.creationType == CreationType.TYPE_CHANGE_IMAGE ||
                        textContent.creationType == CreationType.TYPE_REALIZE ||
                        textContent.creationType == CreationType.TYPE_IMAGE_TO_MUSIC ||
                        textContent.creationType == CreationType.TYPE_NORMAL) {
                    // For these image and normal creation types, the quoted attachment list is
                    // sent whole and replaces everything gathered so far.
                    return textContent.quote?.attachmentList!!
                } else if ((textContent.creationType == CreationType.TYPE_QUERY_EDIT || textContent.creationType == CreationType.TYPE_QUOTE)) {
                    // Only the first quoted attachment is checked: a "resource" type returns the
                    // full quote list, and any other type moves on to the next content.
                    val attachmentVO = textContent.quote?.attachmentList!![0]
                    if (attachmentVO.type == "resource") {
                        return textContent.quote?.attachmentList!!
                    }
                } else {
                    // Quoted attachments under any other creation type are ignored.
                    continue
                }
            } else if (textContent is TextContent) { // 文本不附带引用附件
                if (textContent.creationType == CreationType.TYPE_QUERY_EDIT) {
                    // A query edit without quoted attachments sends its own edit attachment list.
                    return textContent.queryEditAttachmentList
                }
            }
        }

        // Reached only when no text content returned early, so this holds just the LingWorld
        // attachments and may be empty.
        return attachmentVOList
    }

    /**
     * 组装chat请求的rpc请求
     */
    fun assembleChatRequest(message: Message, userId: String): ChatReqPB {
        val chatReqPB = ChatReqPB()

        chatReqPB.userId = userId
        chatReqPB.sessionId = message.sessionId
        chatReqPB.queryId = message.queryId
        chatReqPB.query = message.textContent
        try {
            // If building the attachments throws, the error is only logged and the request keeps
            // the attachment list it started with.
            chatReqPB.attachmentList = assembleAttachmentList(message)
        } catch (e: Exception) {
            logger.error("assembleChatRequest error", e)
        }
        // With no attachments the query is "text_input", otherwise "complex_query".
        chatReqPB.queryType = if (chatReqPB.attachmentList.isEmpty()) {
            "text_input" // 文本输入(无附件)
        } else {
            "complex_query" // 传入附件查询
        }

        // A first attachment of type "resource" turns the query back into "text_input", e.g. the
        // quote list returned for a TYPE_QUOTE with a resource.
        if (chatReqPB.attachmentList.isNotEmpty() && chatReqPB.attachmentList[0].type == "resource") {
            // 传入资源查询(当前查询中包含了资源绑定)
            chatReqPB.queryType = "text_input"
        }
        // A null or empty scene code falls back to SceneCode.LEOPARD.
        if (TextUtils.isEmpty(message.sceneCode)) {
            chatReqPB.sceneCode = SceneCode.LEOPARD.value
        } else {
            chatReqPB.sceneCode = message.sceneCode
        }

        val entryList = mutableListOf<EntryStringString>()
        // 生成模式开关
        val currentMode = GenerationModeSwitchHelper.getCurrentMode()
        logger.info("assembleChatRequest, currentMode: ${currentMode.mode} ${currentMode.style}")
        val answerOptionsEntry = EntryStringString()
        // Every params entry puts its key in tag 1 and its value in tag 2.
        answerOptionsEntry.fillTagValue(1, "answerOptions")
        // If both mode and style are empty, only {"style":"html"} is sent; otherwise both values
        // are sent, even when one of them is empty.
        if (TextUtils.isEmpty(currentMode.mode) && TextUtils.isEmpty(currentMode.style)) {
            answerOptionsEntry.fillTagValue(2, JsonUtil.toJson(mapOf("style" to "html")))
        } else {
            answerOptionsEntry.fillTagValue(2, JsonUtil.toJson(mapOf("mode" to currentMode.mode, "style" to currentMode.style)))
        }
        entryList.add(answerOptionsEntry)

        // Screen width minus 32dp of margin, converted from px back to dp, e.g. (1080 − 96) / 3.0
        // = 328 on a 1080px screen at density 3.
        val containerWidth = ((DisplayUtils.getScreenWidth(app()) - DisplayUtils.dpToPx(32f)) / DisplayUtils.getDensity(app())).toInt()
        val htmlContainerWidthEntry = EntryStringString()
        htmlContainerWidthEntry.fillTagValue(1, "htmlContainerWidth")
        htmlContainerWidthEntry.fillTagValue(2, containerWidth.toString())
        entryList.add(htmlContainerWidthEntry)

        val screenWidth = DisplayUtils.getScreenWidth(app())
        val screenWidthEntry = EntryStringString()
        screenWidthEntry.fillTagValue(1, "screenWidth")
        screenWidthEntry.fillTagValue(2, screenWidth.toString())
        entryList.add(screenWidthEntry)

        val screenHeight = DisplayUtils.getScreenHeight(app())
        val screenHeightEntry = EntryStringString()
        screenHeightEntry.fillTagValue(1, "screenHeight")
        screenHeightEntry.fillTagValue(2, screenHeight.toString())
        entryList.add(screenHeightEntry)

        // Any UI mode other than DARK is reported as "light".
        val clientTheme = if (AppCompatDelegate.getUiMode() === UiMode.DARK) "dark" else "light"
        val clientThemeEntry = EntryStringString()
        clientThemeEntry.fillTagValue(1, "clientTheme")
        clientThemeEntry.fillTagValue(2, clientTheme)
        entryList.add(clientThemeEntry)

        val memorySize = DeviceInfoUtils.getMemoryGBSize(app())
        val memoryEntry = EntryStringString()
        memoryEntry.fillTagValue(1, "memorySize")
        // The value carries a GB suffix, e.g. 8 becomes "8GB".
        memoryEntry.fillTagValue(2, "${memorySize}GB")
        entryList.add(memoryEntry)

        entryList.add(LbsHelper.assembleLocationPermission())
        entryList.add(LbsHelper.assembleLbsInfo())

        // Pairs with an empty key or empty value are skipped.
        if (!message.grpcParams.isEmpty()) {
            for (entry in message.grpcParams.entries) {
                val param = entry.key
                val value = entry.value
                if (param.isNotEmpty() && value.isNotEmpty()) {
                    logger.info("assembleChatRequest, grpcTypeParams: $param $value")
                    val entry = EntryStringString()
                    entry.fillTagValue(1, param)
                    entry.fillTagValue(2, value)
                    entryList.add(entry)
                }
            }
        }

        val mapStringString = MapStringString()

        // Logged before params are attached, so this log does not show the entries.
        logger.info("assembleChatRequest: ${JSON.toJSONString(chatReqPB)}")

        // Bench overrides apply only in debuggable builds and only when bench parameters exist.
        if (!AppContext.benchParams.isEmpty() && PackageUtils.isDebuggable()) {
            if (AppContext.benchParams.containsKey("benchAppId")) {
                var appId = AppContext.benchParams["benchAppId"]
                var appVersion = AppContext.benchParams["benchAppVersion"]
                // Messages coming from "html" use the flash app id and version, but only when
                // benchFlashAppVersion is present.
                if (TextUtils.equals(message.from, "html") && AppContext.benchParams.containsKey("benchFlashAppVersion")) {
                    appId = AppContext.benchParams["benchFlashAppId"]
                    appVersion = AppContext.benchParams["benchFlashAppVersion"]
                }
                val appIdEntry = EntryStringString()
                appIdEntry.fillTagValue(1, "appId")
                appIdEntry.fillTagValue(2, appId)
                entryList.add(appIdEntry)

                val appVersionEntry = EntryStringString()
                appVersionEntry.fillTagValue(1, "appVersion")
                appVersionEntry.fillTagValue(2, appVersion)
                entryList.add(appVersionEntry)
            }
            // Every bench parameter, including the bench app keys read above, is also added as a
            // raw entry.
            AppContext.benchParams.forEach() {
                if (it.key == "sceneCode") {
                    // A "sceneCode" bench parameter replaces the request's scene code instead of
                    // becoming an entry.
                    chatReqPB.sceneCode = it.value as String?
                    return@forEach
                }
                val entry = EntryStringString()
                entry.fillTagValue(1, it.key)
                entry.fillTagValue(2, it.value)
                entryList.add(entry)
            }
            // Matches the normal path at the end, so both exits return a request with the same
            // params attached.
            mapStringString.fillTagValue(1, entryList)
            chatReqPB.params = mapStringString
            return chatReqPB
        }
        mapStringString.fillTagValue(1, entryList)
        chatReqPB.params = mapStringString

        return chatReqPB
    }
}
