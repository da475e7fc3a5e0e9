/*
 * Carries a login token and an encrypted flag, built from a loosely typed map or decoded from
 * JSON, and turned back into JSON or a map. Both directions use the same two keys, token and
 * encrypted.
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

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class AccountGetLoginTokenResult : TeclaAPIEntity() {
  var token: String? = null
  @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
  var encrypted: Boolean? = null

  companion object {
    fun createFromMap(data: Map<String, Any?>?): AccountGetLoginTokenResult {
      return AccountGetLoginTokenResult().also {
        // Null is passed as the fallback value, so the field stays null when the map has no usable
        // entry.
        it.token = TeclaUtils.getStringValueOrDefault(data, "token", null)
        it.encrypted = TeclaUtils.getBooleanValueOrDefault(data, "encrypted", null)
      }
    }

    // Returns null when the JSON cannot be decoded
    fun transformToSelf(jsonString: String): AccountGetLoginTokenResult? {
      // With ignoreUnknownKeys set, JSON carrying extra fields still decodes instead of failing.
      val json = Json { ignoreUnknownKeys = true }
      return try {
        // Decoding into a nullable type means a JSON null literal also yields null.
        json.decodeFromString<AccountGetLoginTokenResult?>(jsonString)
      } catch (e: Exception) {
        null
      }
    }
  }

  /**
   * method of conversion to JSON string
   */
  override fun toJsonString(): String {
    return Json { ignoreUnknownKeys = true }.encodeToString(this)
  }

  /**
   * method of conversion to Map data
   */
  override fun toMapData(): Map<String, Any?> {
    // Null fields are kept as entries with null values rather than left out.
    return mapOf(
      "token" to this.token,
      "encrypted" to this.encrypted
    )
  }
}
