/*
 * Holds a config key and an optional success flag as a serializable result entity. The companion
 * builds instances either from a loosely typed map through TeclaUtils lookups or by decoding JSON,
 * and the instance methods turn an entity back into JSON or a map. No state is shared between
 * these paths, and each call creates its own Json instance.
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

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class ConfigServiceGetConfigForJsapiResult : TeclaAPIEntity() {
  @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
  companion object {
    /**
     * Null is passed as the default for each key, so both fields stay nullable.
     */
    fun createFromMap(data: Map<String, Any?>?): ConfigServiceGetConfigForJsapiResult {
      val details = ConfigServiceGetConfigForJsapiResult()
      details.configKey = TeclaUtils.getStringValueOrDefault(data, "configKey", null)
      details.success = TeclaUtils.getBooleanValueOrDefault(data, "success", null)
      return details
    }

    // Returns null when the JSON cannot be decoded
    fun transformToSelf(jsonString: String): ConfigServiceGetConfigForJsapiResult? {
      // ignoreUnknownKeys lets extra JSON fields through instead of failing the decode.
      val jsonInstance = Json { ignoreUnknownKeys = true }
      val result = try {
        jsonInstance.decodeFromString<ConfigServiceGetConfigForJsapiResult?>(jsonString)
      } catch (e: Exception) {
        null
      }
      return result
    }
  }

  var configKey: String? = null
  /**
   * Both encoding and decoding of this field go through TeclaBooleanIntAsBoolSerializer instead of
   * the default Boolean serializer.
   */
  @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
  var success: Boolean? = null

  override fun toJsonString(): String {
    val jsonInstance = Json { ignoreUnknownKeys = true }
    return jsonInstance.encodeToString(this)
  }

  /**
   * The map keys match the property names, so the map and JSON forms carry the same two fields.
   */
  override fun toMapData(): Map<String, Any?> = mapOf(
    "configKey" to this.configKey,
    "success" to this.success
  )
}
