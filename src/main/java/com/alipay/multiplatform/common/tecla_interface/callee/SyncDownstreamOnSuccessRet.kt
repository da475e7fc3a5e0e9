/*
 * Wraps one downstream sync message as an API entity that moves between object, map and JSON
 * forms. createFromMap builds it from a map and hands the nested value to SyncDownstreamMessage's
 * own factory. JSON encoding and decoding both use a Json instance that skips unknown keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * 接收下行消息
 */
@MpaasClassInfo(
  BundleName = "multiplatform-phone-mpaas_network_kotlin_adapter",
  ExportJarName = "unknown",
  Level = "product", Product = ":multiplatform-phone-mpaas_network_kotlin_adapter")
@Serializable
class SyncDownstreamOnSuccessRet :
  TeclaAPIEntity() {
  /**
   * 下行消息
   */
  var message: SyncDownstreamMessage? = null

  override fun toJsonString(): String {
    // A new Json configuration is built on every call.
    return Json { ignoreUnknownKeys = true }.let({ json ->
      json.encodeToString(Companion.serializer(), this@SyncDownstreamOnSuccessRet) })
  }

  override fun toMapData(): Map<String, Any?> {
    // The nested message goes in as the object itself, not as a map.
    return mapOf("message" to message)
  }

  companion object {
    @Throws(TeclaErrorResult::class)
    fun createFromMap(map: Map<String, Any?>?): SyncDownstreamOnSuccessRet {
      val entity = SyncDownstreamOnSuccessRet()
      // A null map or a missing "message" key both leave message null; only a present key reaches
      // the nested factory.
      entity.message = if (map != null) { if (map.containsKey("message")) { SyncDownstreamMessage.Companion.createFromMap(TeclaUtils.getMapValueOrDefault(map, "message", null)) } else { null } } else { null }
      return entity
    }

    fun transformToSelf(jsonString: String): SyncDownstreamOnSuccessRet? {
      // Malformed input yields null instead of an exception
      try {
        // The nullable serializer lets a JSON literal null decode to null instead of failing, and
        // extra fields in the input are skipped.
        return Json { ignoreUnknownKeys = true }.let({ json ->
          json.decodeFromString(SyncDownstreamOnSuccessRet.serializer().nullable, jsonString) })
      } catch (ignored: Exception) {
        return null
      }
    }
  }
}
