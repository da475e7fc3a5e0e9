/*
 * Carries the connected Wi-Fi result as an optional WifiObject and converts it between three
 * forms: a JSON string through kotlinx.serialization, a plain map, and back again. createFromMap
 * and transformToSelf build instances, while toJsonString and toMapData export them, and the wifi
 * entry hands off to WifiObject's own map conversion.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "multiplatform-open-device-mpaas_open_device_api",
    Level = "base-component",
    Product = "开放设备API服务"
)
@Serializable
class WifiConnectWifiForJsApiWifiConnectedRet constructor() : TeclaAPIEntity() {
    // 已连接的Wi-Fi的相关信息。
    var wifi: WifiObject? = null

    override fun toJsonString(): String {
        // encodeDefaults = true keeps a null wifi in the output as "wifi": null instead of leaving
        // the key out.
        val json = Json { encodeDefaults = true }
        json.serializersModule
        val serializer = serializer()
        val ret = json.encodeToString(serializer, this)
        return ret
    }

    companion object {
        fun createFromMap(map: Map<String, Any?>?): WifiConnectWifiForJsApiWifiConnectedRet {
            val ret = WifiConnectWifiForJsApiWifiConnectedRet()
            // The map must hold the "wifi" key before WifiObject.createFromMap is called, but a
            // key whose value is null still reaches createFromMap with null.
            ret.wifi = if (map != null && map.containsKey("wifi")) WifiObject.createFromMap(TeclaUtils.getMapValueOrDefault(map, "wifi", null)) else null
            return ret
        }

        fun transformToSelf(jsonString: String): WifiConnectWifiForJsApiWifiConnectedRet? {
            val json = Json { encodeDefaults = true }
            // Any parse failure yields null instead of throwing
            val self: WifiConnectWifiForJsApiWifiConnectedRet? = try {
                json.serializersModule
                val serializer = serializer()
                // The nullable serializer lets the JSON literal null decode to null instead of
                // failing.
                json.decodeFromString(serializer.nullable, jsonString)
            } catch (e: Exception) {
                null
            }
            return self
        }
    }

    /**
     * The "wifi" key is always present, and it holds null when wifi is unset.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "wifi" to this.wifi?.toMapData()
        )
    }
}
