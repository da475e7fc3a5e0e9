/*
 * Carries one Wi-Fi network entry (name, hardware address, password) between map and JSON forms
 * for a Tecla API call. createFromMap builds it from a loosely typed map, and transformToSelf
 * builds it from JSON text. toMapData and toJsonString turn it back into those two forms, so
 * either input path can feed either output.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api",
    Product = "开放设备API服务", Level = "base-component", ExportJarName = "api")
@kotlinx.serialization.Serializable
class WifiSetWifiListItemForJsApi : TeclaAPIEntity() {
    //WIFI信号名称
    var SSID : String? = null
    //WIFI物理地址
    var BSSID : String? = null
    //WIFI密码
    var password : String? = null

    override fun checkParam() {
    }

    companion object {
        /**
         * Any key that is absent falls back to the null default, so a partial map still yields an
         * object with those fields left null.
         */
        fun createFromMap(map : Map<String, Any?>) : WifiSetWifiListItemForJsApi {
            val api = WifiSetWifiListItemForJsApi()

            api.SSID = TeclaUtils.getStringValueOrDefault(
                map,
                "SSID",
                null
            )

            api.BSSID = TeclaUtils.getStringValueOrDefault(
                map,
                "BSSID",
                null
            )

            api.password = TeclaUtils.getStringValueOrDefault(
                map,
                "password",
                null
            )

            return api
        }

        fun transformToSelf(jsonString: String): WifiSetWifiListItemForJsApi? {
            val json = Json { encodeDefaults = true }
            // Malformed input yields null instead of an exception
            return try {
                // Decoding to a nullable type means the JSON literal null returns null, just as
                // malformed text does.
                json.decodeFromString<WifiSetWifiListItemForJsApi?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toJsonString() : String {
        val json = Json { encodeDefaults = true }
        // With encodeDefaults on, null fields are still written, for example "password":null,
        // rather than dropped from the output.
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData() : Map<String, Any?> {
        // The keys match those read by createFromMap, so passing this map back into it rebuilds an
        // equal set of fields.
        return mapOf(

            "SSID" to SSID,

            "BSSID" to BSSID,

            "password" to password,

        )
    }

}
