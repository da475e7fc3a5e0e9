/*
 * Holds the optional success flag of a Wi-Fi list JS API result and converts it to and from maps
 * and JSON. createFromMap and transformToSelf build instances, while toMapData and toJsonString
 * export the single success property.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(ExportJarName = "api", BundleName = "multiplatform-open-device-mpaas_open_device_api", Level = "base-component", Product = "开放设备API服务")
class WifiSetWifiListForJsApiRet: TeclaAPIEntity() {
    companion object {
        fun createFromMap(data: Map<String, Any?>): WifiSetWifiListForJsApiRet {
            return WifiSetWifiListForJsApiRet().also {
                // The default of null means a missing "success" key leaves success null.
                it.success= TeclaUtils.getBooleanValueOrDefault(data, "success", null)
            }
        }

        fun transformToSelf(jsonString: String): WifiSetWifiListForJsApiRet? {
            val json = Json { encodeDefaults = true }
            // Malformed input yields null instead of an exception
            return try {
                // The nullable serializer lets the JSON literal null decode to a null result
                // rather than fail.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "success" to success,
        )
    }

    override fun toJsonString(): String {
        // encodeDefaults makes a null success appear as "success":null instead of being dropped.
        val jsonString = Json { encodeDefaults = true }.encodeToString(serializer(), this)
        return jsonString
    }
}
