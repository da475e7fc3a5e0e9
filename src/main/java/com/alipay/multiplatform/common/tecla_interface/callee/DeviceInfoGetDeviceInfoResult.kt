/*
 * Carries one optional string payload as an API result entity and moves it between maps, JSON and
 * objects. createFromMap and transformToSelf build instances, while toMapData and toJsonString
 * turn them back out; both JSON paths use kotlinx.serialization with unknown keys ignored.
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
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "API服务")
class DeviceInfoGetDeviceInfoResult: TeclaAPIEntity() {
    var data: String? = null

    companion object {
        fun createFromMap(map: Map<String, Any>): DeviceInfoGetDeviceInfoResult {
            val result = DeviceInfoGetDeviceInfoResult()
            result.data = TeclaUtils.getStringValueOrDefault(map, "data", null)
            return result
        }

        fun transformToSelf(jsonString: String): DeviceInfoGetDeviceInfoResult? {
            var result: DeviceInfoGetDeviceInfoResult? = null
            // ignoreUnknownKeys lets the input carry extra fields without decoding failing.
            val json = Json { this.ignoreUnknownKeys = true }
            try {
                // Decoding errors are swallowed, so bad input and a JSON null literal both return
                // null.
                result = json.decodeFromString<DeviceInfoGetDeviceInfoResult?>(jsonString)
            } catch (e: Exception) {
                // malformed input yields null
            }
            return result
        }
    }

    override fun toMapData(): Map<String, Any?> {
        // The "data" key is always present, holding null when no payload was set.
        return mapOf("data" to this.data)
    }

    override fun toJsonString(): String {
        val jsonString: String = Json { this.ignoreUnknownKeys = true }.encodeToString(this)
        return jsonString
    }
}
