/*
 * Holds the result of a client-version check (a support flag, result code, message and available
 * version) and converts it between JSON and a string-keyed map. Instances go out through
 * toJsonString or toMapData and come back through transformToSelf or createFromMap, and both map
 * methods use the same four keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Product = "tecla", Level = "framework")
@Serializable
public class SystemCheckClientVersionResult : com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity() {

  /**
   * The flag goes through the custom serializer rather than the default Boolean one, in both
   * directions.
   */
  @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
  public var isSupport: Boolean? = null

  public var resultCode: Int? = null

  public var resultMessage: String? = null

  public var availableVersion: String? = null

  override fun toJsonString(): String {
    val json = Json {
      ignoreUnknownKeys = true
    }
    // The generated serializer leaves out properties still at their null default, because
    // encodeDefaults is off by default.
    return json.encodeToString(serializer(), this)
  }

  public override fun toMapData(): Map<String, Any?> {
    return mapOf(
                "isSupport" to isSupport,
                "resultCode" to resultCode,
                "resultMessage" to resultMessage,
                "availableVersion" to availableVersion
    )
  }

  public companion object {
    public fun createFromMap(`data`: Map<String, Any?>):
        com.alipay.multiplatform.common.tecla_interface.callee.SystemCheckClientVersionResult {
      // Each key is read with a null default, so a missing key leaves that property null.
      val result = com.alipay.multiplatform.common.tecla_interface.callee.SystemCheckClientVersionResult()
      result.isSupport = TeclaUtils.getBooleanValueOrDefault(
                  data, "isSupport", null)
      result.resultCode = TeclaUtils.getIntValueOrDefault(
                  data, "resultCode", null)
      result.resultMessage = TeclaUtils.getStringValueOrDefault(
                  data, "resultMessage", null)
      result.availableVersion = TeclaUtils.getStringValueOrDefault(
                  data, "availableVersion", null)
      return result
    }

    public fun transformToSelf(jsonString: String):
        com.alipay.multiplatform.common.tecla_interface.callee.SystemCheckClientVersionResult? {
      // Any decoding exception, such as malformed JSON, yields null instead of propagating, and a
      // JSON null literal also decodes to null.
      return try {
        val instance = Json {
              ignoreUnknownKeys = true
            }.decodeFromString<com.alipay.multiplatform.common.tecla_interface.callee.SystemCheckClientVersionResult?>(jsonString)
        instance
      } catch (e: Exception) {
        null
      }

    }
  }
}
