/*
 * Carries a Wi-Fi network's SSID and BSSID between plain maps and JSON text. createFromMap and
 * toMapData use the same "SSID" and "BSSID" keys, so a map from toMapData fed back to
 * createFromMap restores both fields; toJsonString and transformToSelf pair up the same way for
 * JSON.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@kotlinx.serialization.Serializable
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
class WifiInfo(
    // wifi名称
    var SSID :String? =  null,
    // wifi Mac地址
    var BSSID :String? =  null
) : TeclaAPIEntity() {
    companion object {
        /**
         * Each field falls back to null when TeclaUtils finds no string for its key.
         */
        fun createFromMap(receivedData: Map<String, Any?>?): WifiInfo {
            val info = WifiInfo()
            info.SSID = TeclaUtils.getStringValueOrDefault(receivedData, "SSID", null)
            info.BSSID = TeclaUtils.getStringValueOrDefault(receivedData, "BSSID", null)
            return info
        }

        fun transformToSelf(jsonString: String): WifiInfo? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // Decoding to the nullable type lets the JSON literal null return null instead of
                // throwing.
                json.decodeFromString<WifiInfo?>(jsonString)
            } catch (e: Exception) {
                // Malformed input yields null
                null
            }
        }
    }

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, so here it just matches transformToSelf.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "SSID" to SSID,
            "BSSID" to BSSID,
        )
    }
}
