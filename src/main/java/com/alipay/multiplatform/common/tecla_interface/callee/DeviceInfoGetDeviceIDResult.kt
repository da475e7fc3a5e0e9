/*
 * Holds a device ID result made of the ID, its type and a umidToken, and converts it to and from
 * JSON and plain maps. createFromMap and toMapData use the same three keys, so a map written by
 * one can be read back by the other.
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
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API\u670d\u52a1")
class DeviceInfoGetDeviceIDResult : TeclaAPIEntity() {
    /**
     * 返回的deviceId
     */
    var data: String? = null

    /**
     * 返回的deviceId类型
     */
    var type: Int? = null

    var umidToken: String? = null

    override fun toJsonString(): String {
        // A new Json instance is built on each call; ignoreUnknownKeys only matters when decoding,
        // so it has no effect here.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API\u670d\u52a1")
    companion object {
        fun createFromMap(data: Map<String?, Any?>?): DeviceInfoGetDeviceIDResult {
            val v = DeviceInfoGetDeviceIDResult()
            // Each field is read with null passed as the default, so an absent key is expected to
            // leave that field null.
            v.data = TeclaUtils.getStringValueOrDefault(data, "data", null)
            v.type = TeclaUtils.getIntValueOrDefault(data, "type", null)
            v.umidToken = TeclaUtils.getStringValueOrDefault(data, "umidToken", null)
            return v
        }

        fun transformToSelf(jsonString: String): DeviceInfoGetDeviceIDResult? {
            val json = Json { ignoreUnknownKeys = true }
            // Any exception thrown while parsing, such as one from malformed JSON, is caught and
            // turned into a null result.
            return try {
                return json.decodeFromString<DeviceInfoGetDeviceIDResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toMapData(): Map<String, Any?> {
        // Fields that are null stay in the map as null entries instead of being left out.
        return mapOf<String, Any?>("data" to data,
            "type" to type,
            "umidToken" to umidToken)
    }
}
