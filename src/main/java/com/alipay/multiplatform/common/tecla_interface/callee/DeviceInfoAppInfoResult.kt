/*
 * Holds the host product's identifier, version and channel as a serializable result entity, and
 * converts it to and from JSON and a plain map. JSON decoding skips keys the class does not
 * declare and returns null when the input cannot be parsed. Building from a map reads each field
 * as a string, passing null as the fallback value.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class DeviceInfoAppInfoResult: TeclaAPIEntity() {
    companion object {
        fun transformToSelf(jsonString: String): DeviceInfoAppInfoResult? {
            // ignoreUnknownKeys lets payloads carrying extra properties still decode instead of
            // throwing.
            val json = Json { ignoreUnknownKeys = true }
            var decoded: DeviceInfoAppInfoResult? = null
            // Input that cannot be parsed yields null
            try {
                decoded = json.decodeFromString<DeviceInfoAppInfoResult?>(jsonString)
            } catch (e: Exception) {
            }
            return decoded
        }

        fun createFromMap(data: Map<String, Any>): DeviceInfoAppInfoResult {
            val result = DeviceInfoAppInfoResult()
            // This one null value is the fallback passed to all three lookups below.
            val valueOrNull = null
            result.productID = TeclaUtils.getStringValueOrDefault(data, "productID", valueOrNull)
            result.productVersion = TeclaUtils.getStringValueOrDefault(data, "productVersion", valueOrNull)
            result.channels = TeclaUtils.getStringValueOrDefault(data, "channels", valueOrNull)
            return result
        }
    }

    ///宿主产品标识
    var productID: String? = null

    ///宿主产品版本号
    var productVersion: String? = null

    ///宿主的渠道标识
    var channels: String? = null

    /**
     * The ignoreUnknownKeys setting only matters when decoding, so it does not change what is
     * encoded here.
     */
    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    /**
     * Keys match the serialized property names, and fields that are null stay in the map as null
     * values.
     */
    override fun toMapData(): Map<String, Any?> = mapOf(
        "productID" to this.productID,
        "productVersion" to this.productVersion,
        "channels" to this.channels
    )
}
