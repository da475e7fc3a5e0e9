/*
 * Holds one chat message: an ordered list of Content items plus its send state (status, retry
 * count, session, model, search and deep-think flags) and two key-value maps carried along with
 * it. Read helpers scan contents in list order and return the first text, image or quote they
 * find, or serialize all images to JSON. queryId identifies the message, and uniqueTag combines it
 * with retryCount. copy builds a new Message that shares the same contents list and maps.
 */
package com.pelrilia.leopard.chat.conversation.message

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.utils.JsonUtil
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class Message {
    //扩展信息
    var extInfo: HashMap<String, Any> = hashMapOf(
    )
    //请求grpc需要透传的参数 key-value
    var grpcParams: HashMap<String, String> = hashMapOf(
    )

    var isCoverRetry: Boolean = true

    /** Name of the content component this message was sent from (e.g. text detect); null for plain input. */
    var componentId: String? = null
    //消息是否已经存入历史
    var isHistory: Boolean = false
    //消息是否是游客态模型
    var isGuestModel: Boolean = false

    //消息体内容
    var contents: MutableList<Content> = mutableListOf()
    //消息创建的时间戳
    var createTime: Long = 0
    //消息内容类型
    var contentType: ContentType = ContentType.TYPE_TEXT

    //msg send from
    var from: String = ""
    // 该条消息的发送回调
    var listener: SendListener? = null

    //该条的模型
    var model: String = ""


    /**
     * Returns an empty string here; subclasses may override it.
     */
    open fun getName(): String {
        return ""
    }

    //guid
    var queryId: String = UUID.randomUUID().toString()

    /**
     * 是什么入口发送的消息
     */
    var querySource: String = ""

    /**
     * Only the first ImageContent in list order is returned, so later images are ignored; null
     * when there is none.
     */
    fun getRealImageContent(): ImageContent? {
        if (contents.isNotEmpty()) {
            for (content in contents) {
                if (content is ImageContent) {
                    return content
                }
            }
        }
        return null
    }

    /**
     * Returns null only when contents is empty; when there are contents but no images, it returns
     * an empty list, so callers must handle both cases.
     */
    fun getRealImageContentList(): ArrayList<ImageContent>? {
        if (contents.isNullOrEmpty()) {
            return null
        }
        val contentsList = ArrayList<ImageContent>()
        for (content in contents) {
            if (content is ImageContent) {
                contentsList.add(content)
            }
        }
        return contentsList
    }

    /**
     * Returns the first TextContent in list order, or null; getTextContent returns the text of
     * this same item.
     */
    fun getRealTextContent(): TextContent? {
        if (contents.isNotEmpty()) {
            for (content in contents) {
                if (content is TextContent) {
                    return content
                }
            }
        }
        return null
    }


    /**
     * Checks only BaseContent items, skipping those whose quote is null, and returns the first
     * non-null quote in list order.
     */
    fun getReference(): Content.Quote? {
        if (contents.isNotEmpty()) {
            for (content in contents) {
                if (content is BaseContent) {
                    if (content.quote != null) {
                        return content.quote
                    }
                }
            }
        }
        return null
    }

    // Property forms read by callers (message.realTextContent, message.reference, ...).
    val realTextContent: TextContent? @JvmName("realTextContent") get() = getRealTextContent()
    val realImageContent: ImageContent? @JvmName("realImageContent") get() = getRealImageContent()
    val realImageContentList: ArrayList<ImageContent>? @JvmName("realImageContentList") get() = getRealImageContentList()
    val reference: Content.Quote? @JvmName("reference") get() = getReference()

    val textContent: String @JvmName("textContent") get() = getTextContent()
    val imageContents: String @JvmName("imageContents") get() = getImageContents()
    val summary: String @JvmName("summary") get() = getSummary()

    /**
     * Raised only by retryMessage, copied by copy, and appended to uniqueTag when above zero.
     */
    var retryCount = 0

    var sceneCode: String = SceneCode.LEOPARD.value

    //是否直接发送
    var sendImmediately = true

    var sessionId: String = ""
    //发送状态
    var status: Status = Status.PENDING
    var useDeepThink: Boolean = false
    var useNetSearch: Boolean = false

    /**
     * Always returns a plain Message, not a subclass. contents, extInfo and grpcParams are
     * assigned by reference, so changes through either message show in both. from, querySource,
     * isGuestModel and traceId are not set here and take their defaults. queryId is kept, so both
     * messages share a uniqueTag until remakeQueryId is called.
     */
    fun copy(): Message {
        val message = Message()
        message.sceneCode = this.sceneCode
        message.contents = this.contents
        message.createTime = this.createTime
        message.isHistory = this.isHistory
        message.contentType = this.contentType
        message.status = this.status
        message.listener = this.listener
        message.queryId = this.queryId
        message.sessionId = this.sessionId
        message.model = this.model
        message.useDeepThink = this.useDeepThink
        message.useNetSearch = this.useNetSearch
        message.retryCount = this.retryCount
        message.extInfo = this.extInfo
        message.grpcParams = this.grpcParams
        message.sendImmediately = this.sendImmediately
        message.isCoverRetry = this.isCoverRetry
        message.componentId = this.componentId
        return message
    }

    /**
     * Draws a fresh random id, which also changes uniqueTag.
     */
    fun remakeQueryId() {
        queryId = UUID.randomUUID().toString()
    }

    fun retryMessage() {
        retryCount++
    }

    fun hasImageContent(): Boolean {
        if (contents.isNotEmpty()) {
            for (content in contents) {
                if (content is ImageContent) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 问题的摘要
     */
    fun getSummary(): String {
        // Uses the text when it is non-empty; otherwise returns a fixed label.
        return if (getTextContent().length > 0) {
            getTextContent()
        } else {
            getImageContents()
            "图片内容识别"
        }
    }

    /**
     * 消息的文本内容
     */
    fun getTextContent(): String {
        if (contents.isNotEmpty()) {
            for (content in contents) {
                if (content is TextContent) {
                    return content.text
                }
            }
        }
        return ""
    }

    var traceId: String = ""

    /**
     * For example, queryId "q1" with retryCount 0 gives "q1"; after two retryMessage calls it
     * gives "q1_2".
     */
    val uniqueTag: String
        get() {
            val count = retryCount
            return if (count > 0) {
                queryId + "_" + count
            } else {
                queryId
            }
        }

    /**
     * Returns an empty string when contents is empty; otherwise it serializes the image items in
     * list order, even when none of the items are images.
     */
    fun getImageContents(): String {
        val list = mutableListOf<Content>()
        if (contents.isEmpty()) {
            return ""
        }
        contents.forEach {
            if (it is ImageContent) {
                list.add(it)
            }
        }
        return JsonUtil.toJson(list)
    }
}
