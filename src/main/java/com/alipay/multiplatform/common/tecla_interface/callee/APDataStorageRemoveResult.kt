/*
 * Holds the outcome of a data-storage remove call and converts it between JSON text, a plain map
 * and this object. The JSON paths build a Json instance that ignores unknown keys, so extra fields
 * in input are skipped. toMapData and createFromMap use the same five key names, so a map from one
 * can be read back by the other.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 数据存储删除后的结果
 */
@MpaasClassInfo(
  BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
  ExportJarName = "api",
  Level = "base-component",
  Product = "API\u670d\u52a1"
)
@Serializable
class APDataStorageRemoveResult : TeclaAPIEntity() {
  /**
   * The success flag is encoded and decoded through a custom serializer instead of the default
   * Boolean one.
   */
  @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
  var success: Boolean? = null
  var error: Int? = null
  var errNo: Int? = null
  var errorMessage: String? = null
  var message: String? = null

  /**
   * json 字符串
   */
  override fun toJsonString(): String {
    return Json { ignoreUnknownKeys = true }.encodeToString(this)
  }

  /**
   * 转化成map
   */
  override fun toMapData(): Map<String, Any?> {
    return mapOf(
      "success" to success,
      "error" to error,
      "errNo" to errNo,
      "errorMessage" to errorMessage,
      "message" to message,
    )
  }

  companion object {
    /**
     * map对象转化成类对象
     */
    fun createFromMap(map: Map<String, Any>): APDataStorageRemoveResult {
      val dataStorageRemoveResult = APDataStorageRemoveResult()

      // 简单的数据类型直接赋值,例如 Int String Double 等等
      dataStorageRemoveResult.success = TeclaUtils.getBooleanValueOrDefault(map, "success", null)
      dataStorageRemoveResult.error = TeclaUtils.getIntValueOrDefault(map, "error", null)
      dataStorageRemoveResult.errNo = TeclaUtils.getIntValueOrDefault(map, "errNo", null)
      dataStorageRemoveResult.errorMessage =
        TeclaUtils.getStringValueOrDefault(map, "errorMessage", null)
      dataStorageRemoveResult.message = TeclaUtils.getStringValueOrDefault(map, "message", null)
      return dataStorageRemoveResult
    }

    /**
     * json字符串转化成类对象
     */
    fun transformToSelf(jsonString: String): APDataStorageRemoveResult? {
      // Any decoding exception, such as malformed JSON, returns null instead of propagating; a
      // literal JSON null also decodes to null because the target type is nullable.
      return try {
        Json { ignoreUnknownKeys = true }.decodeFromString<APDataStorageRemoveResult?>(jsonString)
      } catch (e: Exception) {
        null
      }
    }
  }
}
