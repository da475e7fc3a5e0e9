/*
 * Holds an in-memory, process-wide lookup from query ID to item ID. A put for a known query
 * overwrites its previous item, and a lookup of an unknown ID returns null. Entries live until
 * they are removed one by one or cleared all at once.
 */
package com.pelrilia.leopard.chat.util

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 问句 hint ID 映射表。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object QueryHintMap {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("QueryHintMap")

    /** key = queryId, value = itemId */
    private val itemIdMap = mutableMapOf<String, String>()

    fun putItemId(queryId: String, itemId: String) {
        logger.info("putItemId, queryId=$queryId, itemId=$itemId")
        itemIdMap[queryId] = itemId
    }

    fun getItemId(queryId: String): String? {
        val result = itemIdMap[queryId]
        // This is logged at debug level, unlike the mutating calls, which log at info.
        logger.debug("getItemId, queryId=$queryId, itemId=$result")
        return result
    }

    fun removeItemId(queryId: String) {
        logger.info("removeItemId, queryId=$queryId")
        itemIdMap.remove(queryId)
    }

    fun clearItemIds() {
        logger.info("clearItemIds")
        itemIdMap.clear()
    }
}
