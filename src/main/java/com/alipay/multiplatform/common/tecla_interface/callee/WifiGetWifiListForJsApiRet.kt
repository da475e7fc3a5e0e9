/*
 * Holds one optional success flag as the result of a Wi-Fi list call and converts it to and from
 * JSON and a plain map. toJsonString and transformToSelf each build a Json that ignores unknown
 * keys. toMapData and createFromMap move the flag under the "success" key.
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

@MpaasClassInfo(
    BundleName = "multiplatform-open-device-mpaas_open_device_api",
    ExportJarName = "api",
    Product = "开放设备API服务",
    Level = "base-component"
)
@Serializable
class WifiGetWifiListForJsApiRet : TeclaAPIEntity() {

    /**
     * TeclaBooleanIntAsBoolSerializer, not the default Boolean serializer, encodes and decodes
     * this field in JSON.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    override fun toJsonString(): String {
        // A new Json instance is built on each call, and ignoreUnknownKeys only affects decoding.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "success" to success
        )
    }
    @MpaasClassInfo(
        BundleName = "multiplatform-open-device-mpaas_open_device_api",
        ExportJarName = "api",
        Product = "开放设备API服务",
        Level = "base-component"
    )
    companion object {
        fun createFromMap(map: Map<String, Any?>?): WifiGetWifiListForJsApiRet {
            val obj = WifiGetWifiListForJsApiRet()
            // Null is the default passed to TeclaUtils, so success can stay unset.
            obj.success = TeclaUtils.getBooleanValueOrDefault(map, "success", null)
            return obj
        }

        fun transformToSelf(jsonString: String): WifiGetWifiListForJsApiRet? {
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                // Decoding to a nullable type lets a JSON null literal return null too.
                json.decodeFromString<WifiGetWifiListForJsApiRet?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
