/*
 * Holds the result of a connected-Wi-Fi query: an optional success flag and an optional
 * WifiObject. Instances are built from a loosely typed map by createFromMap or decoded from JSON
 * by transformToSelf. They are written back out with toJsonString or toMapData. The JSON form of
 * success is set by TeclaBooleanIntAsBoolSerializer.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
@Serializable
class WifiGetConnectedWifiForJsApiRet: TeclaAPIEntity {
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    var wifi: WifiObject? = null

    constructor(): super() {}

    companion object {
        fun createFromMap(args: Map<String, Any?>?): WifiGetConnectedWifiForJsApiRet {
            val obj = WifiGetConnectedWifiForJsApiRet()
            val TeclaUtils = com.alipay.multiplatform.common.tecla.utils.TeclaUtils
            obj.success = TeclaUtils.getBooleanValueOrDefault(args, "success", null)
            // Whether the "wifi" key is present, not its value, decides if
            // WifiObject.createFromMap runs; a missing key or null args leaves wifi null.
            obj.wifi = if (args != null && args.containsKey("wifi")) WifiObject.createFromMap(TeclaUtils.getMapValueOrDefault(args, "wifi", null)) else null
            return obj
        }

        fun transformToSelf(jsonString: String): WifiGetConnectedWifiForJsApiRet? {
            var result: WifiGetConnectedWifiForJsApiRet? = null
            // Lenient mode accepts unquoted keys and values, but unknown keys still throw, so
            // input with extra fields yields null here.
            val json = Json { isLenient = true }
            try {
                result = json.decodeFromString<WifiGetConnectedWifiForJsApiRet?>(jsonString)
            } catch (e: Exception) {
                // unparsable input yields null
            }
            return result
        }
    }

    override fun toJsonString(): String {
        return Json { isLenient = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // wifi is turned into a nested map, so createFromMap can read it back.
        return mapOf("success" to this.success, "wifi" to this.wifi?.toMapData())
    }
}
