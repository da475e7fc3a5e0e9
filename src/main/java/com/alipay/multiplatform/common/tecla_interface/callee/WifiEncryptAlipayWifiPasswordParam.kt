/*
 * Holds one Wi-Fi password to be encrypted, as a serializable parameter entity that converts
 * between JSON, a string-keyed map and the object. JSON goes through transformToSelf, which skips
 * unknown keys and does not check the password; maps go through createFromMap, which rejects a
 * null password; toJsonString, toMapData and checkParam serve objects already built.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(
  BundleName = "multiplatform-open-device-mpaas_open_device_api", 
  ExportJarName = "api", 
  Level = "base-component", 
  Product = "\u5f00\u653e\u8bbe\u5907API\u670d\u52a1"
)
@Serializable
class WifiEncryptAlipayWifiPasswordParam : TeclaAPIEntity() {
  
  companion object {
        // Returns null when the JSON cannot be decoded
        fun transformToSelf(jsonString: String): WifiEncryptAlipayWifiPasswordParam? {
            return try {
                 // Decoding a nullable type lets a JSON literal null return null, and any parse
                 // failure is caught below, so callers must handle null.
                 Json { ignoreUnknownKeys = true }.decodeFromString<WifiEncryptAlipayWifiPasswordParam?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
      fun createFromMap(map: Map<String, Any?>): WifiEncryptAlipayWifiPasswordParam {
        val p = WifiEncryptAlipayWifiPasswordParam()
        // With a default of null, the check below rejects every case where no string is produced.
        p.password = TeclaUtils.getStringValueOrDefault(map, "password", null)
        
            if (p.password == null) {
                 throw TeclaErrorResult.StandardError.paramsInvalid("password 参数必传！")
            }
        return p
      }
  }
  /*
  	待加密的 wifi 热点密码
 */
    var password: String? = null
   override  fun toJsonString(): String {
      return Json{ ignoreUnknownKeys = true }.encodeToString(this)
    }

   override  fun toMapData(): Map<String, Any?> {
      // The key matches the one createFromMap reads, so a map round trip keeps the value.
      return mapOf(
         "password" to this.password
         )
    }

   @Throws(TeclaErrorResult::class)
  override fun checkParam() {
    // Only null is rejected, so an empty password passes.
    if (password == null) {
             throw TeclaErrorResult.StandardError.paramsInvalid("password 参数必传！")
    }

  }
  
}
