/*
 * Turns one sync payload into a chat list item by reading its "itemType" string and handing the
 * whole payload, along with the query, session and scene ids, to a matching factory. The two entry
 * points route the same way except for "flashApp" and "html", which go to the flash-specific HTML
 * factory method in one and the plain one in the other. A missing, empty or unknown type is logged
 * and yields null, so callers must handle a null result.
 */
package com.pelrilia.leopard.chat.conversation.sync

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.factory.ChatTextItemFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.CreativeFactory
import com.pelrilia.leopard.chat.conversation.ui.factory.HtmlItemFactory
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product"
)
/**
 * Stateless singleton; the logger is looked up once, when the object is first used.
 */
object SyncHelper {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SyncHelper")

    /**
     * Flash path: both "flashApp" and "html" payloads go through createSyncFlashItem, while text
     * and media types route exactly as in createLuiItem.
     */
    fun createFlashLuiItem(
        itemContent: JSONObject,
        queryId: String,
        sessionId: String,
        sceneCode: String
    ): LuiItem? {
        val itemType = itemContent.getString("itemType")
        // isEmpty covers both a missing key, for which getString gives null, and an empty string.
        if (TextUtils.isEmpty(itemType)) {
            logger.info("createLuiItem itemType is empty")
            return null
        }
        logger.info("createLuiItem itemType: $itemType")
        when (itemType) {
            "flashApp" -> {
                return HtmlItemFactory.createSyncFlashItem(itemContent, queryId, sessionId, sceneCode)
            }
            "text" -> {
                return ChatTextItemFactory.createSyncItem(itemContent, queryId, sessionId, sceneCode)
            }
            "image",
            "music",
            "video",
            "multiImage",
            "streamMusic" -> {
                // Five media types share one factory, so a new media type has to be listed here
                // and in createLuiItem alike.
                return CreativeFactory.createSyncItem(itemContent, queryId, sessionId, sceneCode)
            }
            "html" -> {
                return HtmlItemFactory.createSyncFlashItem(itemContent, queryId, sessionId, sceneCode)
            }
            else -> {
                logger.info("createLuiItem itemType not support: $itemType")
                return null
            }
        }
    }

    /**
     * Same routing as createFlashLuiItem, but "flashApp" and "html" use the HTML factory's plain
     * createSyncItem.
     */
    fun createLuiItem(
        itemContent: JSONObject,
        queryId: String,
        sessionId: String,
        sceneCode: String
    ): LuiItem? {
        val itemType = itemContent.getString("itemType")
        if (TextUtils.isEmpty(itemType)) {
            logger.info("createLuiItem itemType is empty")
            return null
        }
        logger.info("createLuiItem itemType: $itemType")
        when (itemType) {
            "flashApp" -> {
                return HtmlItemFactory.createSyncItem(itemContent, queryId, sessionId, sceneCode)
            }
            "text" -> {
                return ChatTextItemFactory.createSyncItem(itemContent, queryId, sessionId, sceneCode)
            }
            "image",
            "music",
            "video",
            "multiImage",
            "streamMusic" -> {
                return CreativeFactory.createSyncItem(itemContent, queryId, sessionId, sceneCode)
            }
            "html" -> {
                return HtmlItemFactory.createSyncItem(itemContent, queryId, sessionId, sceneCode)
            }
            else -> {
                // An unknown type is dropped with a log line rather than an exception, so the
                // caller only sees null.
                logger.info("createLuiItem itemType not support: $itemType")
                return null
            }
        }
    }
}
