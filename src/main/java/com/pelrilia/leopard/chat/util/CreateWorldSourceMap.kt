/*
 * Keeps a map in memory that links a query id to the source string recorded for it. put ignores
 * empty ids or sources, get returns null for unknown ids, and remove and clear drop entries. The
 * map lives in this object, so entries stay until they are removed or cleared.
 */
package com.pelrilia.leopard.chat.util

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
object CreateWorldSourceMap {

  const val KEY_CREATE_WORLD_SOURCE = "createWorldSource"

  /**
   * put accepts any non-empty string as a source, not only these constants.
   */
  const val SOURCE_CAPSULE = "capsule"
  const val SOURCE_HISTORY = "history"
  const val SOURCE_SHOWCASE = "showcase"
  const val SOURCE_CHAT = "chat"
  const val SOURCE_CREATE = "create"
  const val SOURCE_SHARE = "share"

  private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("CreateWorldSourceMap")
  private val sourceMap = mutableMapOf<String, String>()

  /**
   * A second put for the same queryId replaces the source stored before.
   */
  fun put(queryId: String, source: String) {
    if (queryId.isEmpty() || source.isEmpty()) {
      logger.warn("put skip, queryId=$queryId, source=$source")
      return
    }
    logger.info("put, queryId=$queryId, source=$source")
    sourceMap[queryId] = source
  }

  fun get(queryId: String): String? {
    // apply logs the lookup result and then returns it unchanged, so an unknown id gives null.
    return sourceMap[queryId].apply {
      logger.debug("get, queryId=$queryId, source=$this")
    }
  }

  fun remove(queryId: String) {
    logger.info("remove, queryId=$queryId")
    // Removing an id that is not present does nothing.
    sourceMap.remove(queryId)
  }

  fun clear() {
    logger.info("clear")
    sourceMap.clear()
  }
}
