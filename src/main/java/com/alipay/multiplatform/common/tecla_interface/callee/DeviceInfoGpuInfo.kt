/*
 * Holds one nullable GPU renderer string and converts it between JSON text and a plain map.
 * toJsonString pairs with transformToSelf for JSON round trips, and toMapData pairs with
 * createFromMap for map round trips under the "renderer" key.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(ExportJarName = "api", Product = "API服务", Level = "base-component", BundleName = "multiplatform-common-mpaas_common_teclabilities_api")
class DeviceInfoGpuInfo : TeclaAPIEntity() {

    var renderer: String? = null

    override fun toJsonString(): String {
        // With default settings a null renderer equals its default and is left out, so such an
        // object encodes as {}. ignoreUnknownKeys only matters when decoding.
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf<String, Any?>(
            "renderer" to renderer
        )
    }

    companion object {
        fun createFromMap(map: Map<String, Any?>): DeviceInfoGpuInfo {
            val deviceInfoGpuInfo = DeviceInfoGpuInfo()
            with(deviceInfoGpuInfo) {
              // Null is passed as the fallback value for this key.
              renderer = TeclaUtils.getStringValueOrDefault(map, "renderer", null)
            }
            return deviceInfoGpuInfo
        }

        // Returns null when the string cannot be decoded.
        fun transformToSelf(jsonString: String): DeviceInfoGpuInfo? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                // Decoding to a nullable type means the JSON literal null also yields null,
                // without an exception.
                json.decodeFromString<DeviceInfoGpuInfo?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
