/*
 * imageList parses imageStr once on first read and caches the result; later reads, images and
 * loadFail reuse that list, and the setter replaces the cache without touching imageStr. Some
 * setters carry separate JVM names so they do not clash with the generated setters of the same
 * fields. copy assigns each field, so the copy shares the cached image list and graffiti
 * attachments with the original.
 */
package com.pelrilia.leopard.chat.conversation.ui

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.ImageContent
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB

/**
 * 用户发送的图片消息项。imageStr 是 imageList 的 JSON（历史记录只带 imageStr，首次读取 imageList 时解析）。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class UserImageItem : BaseUserItem() {
    var itemId: String = ""
    var imageStr: String = ""
    var hasSendMsg: Boolean = false
    var hasAddCreativeInteractive: Boolean = false
    /** Index of the quoted image, -1 when none is chosen. */
    var quotePosition: Int = -1

    var graffiti: Boolean = false
    var graffitiSource: Int = 0
    var graffitiPosition: Int = 0
    var graffitiLayerLocalPath: String? = null
    var originImageUrl: String? = null
    var originImageCloudId: String? = null
    var regionImageUrl: String? = null
    var graffitiAttachmentList: ArrayList<AttachmentVOPB>? = null

    /**
     * Null until imageList is first read or set.
     */
    private var parsedImages: ArrayList<ImageContent>? = null

    var imageList: ArrayList<ImageContent>
        get() {
            // Once cached, the list is returned even if imageStr changes later; it is not parsed
            // again.
            parsedImages?.let { return it }
            val list = ArrayList<ImageContent>()
            if (imageStr.isNotEmpty()) {
                // Malformed JSON gives an empty list, which is cached too, so parsing is not tried
                // again.
                runCatching { JSON.parseArray(imageStr, ImageContent::class.java) }.getOrNull()?.let { list.addAll(it) }
            }
            parsedImages = list
            return list
        }
        set(value) {
            // Changes only the cache; imageStr keeps its old JSON.
            parsedImages = value
        }

    /** Some image of this item failed to load (each ImageContent records its own failure). */
    val loadFail: Boolean
        get() = imageList.any { it.loadFail }

    /** Sent while a new-session creative overlay suppresses the creative interaction card. */
    var fromNewSession: Boolean = false

    /** The query text that goes with upload-with-text images has been sent (once per item). */
    var hasSendImageWithTextMsg: Boolean = false

    /**
     * The same list object as imageList, not a copy.
     */
    val images: List<ImageContent>
        get() = imageList

    var isGraffiti: Boolean
        get() = graffiti
        /**
         * Renamed because the setter of isGraffiti would otherwise compile to setGraffiti, which
         * the graffiti property already generates.
         */
        @JvmName("setIsGraffiti") set(value) {
            graffiti = value
        }

    var isHistory: Boolean
        get() = history
        @JvmName("setIsHistory") set(value) {
            history = value
        }

    /**
     * Renamed so this function does not clash on the JVM with the setHistory generated for the
     * history property.
     */
    @JvmName("markHistory")
    fun setHistory(value: Boolean) {
        history = value
    }

    /**
     * Renamed because hasSendMsg already generates a setHasSendMsg setter.
     */
    @JvmName("markHasSendMsg")
    fun setHasSendMsg(value: Boolean) {
        hasSendMsg = value
    }

    override fun getId(): String
        = itemId

    override fun copy(): BaseUserItem {
        val newItem = UserImageItem()
        newItem.itemId = itemId
        newItem.imageStr = imageStr
        // The copy gets the same cached list object, so adding to or removing from one item's
        // images shows in the other.
        newItem.parsedImages = parsedImages
        newItem.hasSendMsg = hasSendMsg
        newItem.hasAddCreativeInteractive = hasAddCreativeInteractive
        newItem.quotePosition = quotePosition
        newItem.graffiti = graffiti
        newItem.graffitiSource = graffitiSource
        newItem.graffitiPosition = graffitiPosition
        newItem.graffitiLayerLocalPath = graffitiLayerLocalPath
        newItem.originImageUrl = originImageUrl
        newItem.originImageCloudId = originImageCloudId
        newItem.regionImageUrl = regionImageUrl
        newItem.graffitiAttachmentList = graffitiAttachmentList
        // The remaining fields come from the base item and are copied the same way.
        newItem.contentQuote = contentQuote
        newItem.hasNewQuery = hasNewQuery
        newItem.history = history
        newItem.retryTime = retryTime
        newItem.createTime = createTime
        newItem.queryId = queryId
        newItem.sessionId = sessionId
        newItem.traceId = traceId
        newItem.firstRender = firstRender
        newItem.grpcItemId = grpcItemId
        newItem.sceneCode = sceneCode
        newItem.fromSource = fromSource
        return newItem
    }

    companion object {
        @JvmStatic
        fun createId(id: String): String = "user_image_$id"
    }
}
