/*
 * Holds one scan result as seven nullable strings and converts it between a JSON string, a
 * string-keyed map and the object itself. toJsonString and transformToSelf go through
 * kotlinx.serialization, while toMapData and createFromMap use the same seven keys, so a map built
 * by one can be read back by the other.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(
  BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
  ExportJarName = "api",
  Product = "API服务",
  Level = "base-component"
)
class ScanResult : TeclaAPIEntity() {
  var barCode: String? = null
  var qrCode: String? = null
  var code: String? = null
  var rawData: String? = null
  var imageChannel: String? = null
  var result: String? = null
  var scanType: String? = null

  override fun toJsonString(): String {
    // ignoreUnknownKeys only affects decoding, so here it does not change the output; a new Json
    // instance is built on every call.
    return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
  }

  override fun toMapData(): Map<String, Any?> {
    return mapOf(
      "barCode" to barCode,
      "qrCode" to qrCode,
      "code" to code,
      "rawData" to rawData,
      "imageChannel" to imageChannel,
      "result" to result,
      "scanType" to scanType,
    )
  }

  companion object {

    /**
     * Reads the same seven keys that toMapData writes, passing null as every default.
     */
    fun createFromMap(map: Map<String, Any?>): ScanResult {
      return ScanResult().apply {
        barCode = TeclaUtils.getStringValueOrDefault(map, "barCode", null)
        qrCode = TeclaUtils.getStringValueOrDefault(map, "qrCode", null)
        code = TeclaUtils.getStringValueOrDefault(map, "code", null)
        rawData = TeclaUtils.getStringValueOrDefault(map, "rawData", null)
        imageChannel = TeclaUtils.getStringValueOrDefault(map, "imageChannel", null)
        result = TeclaUtils.getStringValueOrDefault(map, "result", null)
        scanType = TeclaUtils.getStringValueOrDefault(map, "scanType", null)
      }
    }

    // Returns null when the string cannot be decoded.
    fun transformToSelf(jsonString: String): ScanResult? {
      return try {
        // The decode target is nullable, so a JSON literal null also yields null rather than an
        // object.
        Json { ignoreUnknownKeys = true; }.decodeFromString<ScanResult?>(jsonString)
      } catch (e: Exception) {
        null
      }
    }
  }

}
