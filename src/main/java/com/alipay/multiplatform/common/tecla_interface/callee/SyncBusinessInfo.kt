/*
 * Holds an app name and a business name for a sync call. It is built either from a map by
 * createFromMap or from JSON by transformToSelf, and turned back into data by toMapData or
 * toJsonString. Only bizName is required: createFromMap and checkParam both throw a params-invalid
 * error when it is null, while transformToSelf does not check it.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@MpaasClassInfo(
  ExportJarName = "unknown",
  BundleName = "multiplatform-phone-mpaas_network_kotlin_adapter",
  Product = ":multiplatform-phone-mpaas_network_kotlin_adapter",
  Level = "product"
)
@Serializable
class SyncBusinessInfo : TeclaAPIEntity() {
  var appName: String? = null
  var bizName: String? = null

  companion object {
    fun createFromMap(map: Map<String, Any>?): SyncBusinessInfo {
      val info = SyncBusinessInfo()
      info.appName = TeclaUtils.getStringValueOrDefault(map, "appName", null)
      info.bizName = TeclaUtils.getStringValueOrDefault(map, "bizName", null)
      // A missing bizName fails here, at construction, rather than later in checkParam; appName
      // may stay null.
      if (info.bizName == null) throw TeclaErrorResult.StandardError.paramsInvalid("bizName 参数必传！")
      return info
    }

    /**
     * Parses a JSON string; returns null when it cannot be parsed.
     */
    fun transformToSelf(jsonString:String): SyncBusinessInfo? {
      val json = Json {
        ignoreUnknownKeys = true
      }
      return try {
        // Decoding as a nullable type lets a JSON literal null yield null, and any parse failure
        // also becomes null, with bizName left unchecked.
        json.decodeFromString<SyncBusinessInfo?>(jsonString)
      } catch (e: Exception) {
        null
      }
    }
  }

  /**
   * 参数检查
   * @throws TeclaErrorResult
   */
  @Throws(TeclaErrorResult::class)
  override fun checkParam() {
    if (bizName == null) throw TeclaErrorResult.StandardError.paramsInvalid("bizName 参数必传！")
  }

  /**
   * Null fields stay in the map as entries with null values rather than being dropped.
   */
  override fun toMapData(): Map<String, Any?> = mapOf("appName" to appName, "bizName" to bizName)
  override fun toJsonString(): String {
    return Json {
      ignoreUnknownKeys = true
    }.encodeToString(serializer(), this)
  }
}
