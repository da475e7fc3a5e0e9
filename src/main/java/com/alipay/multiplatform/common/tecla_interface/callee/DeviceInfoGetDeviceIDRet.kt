/*
 * Holds the three nullable strings of a device-ID result and converts them to and from a map and
 * JSON. createFromMap and toMapData use the same three keys, as do transformToSelf and
 * toJsonString, so either form round-trips through this class.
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
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class DeviceInfoGetDeviceIDRet: TeclaAPIEntity() {

    companion object {
        fun createFromMap(map:Map<String, Any?>): DeviceInfoGetDeviceIDRet {
            val deviceInfoGetDeviceIDRet = DeviceInfoGetDeviceIDRet()

            // Each field is looked up by its key with null passed as the default.
            deviceInfoGetDeviceIDRet.setData(TeclaUtils.getStringValueOrDefault(map, "data", null))
            deviceInfoGetDeviceIDRet.setType(TeclaUtils.getStringValueOrDefault(map, "type", null))
            deviceInfoGetDeviceIDRet.setUmidToken(TeclaUtils.getStringValueOrDefault(map, "umidToken", null))

            return deviceInfoGetDeviceIDRet
        }

        // Returns null when the string cannot be parsed
        fun transformToSelf(jsonString: String): DeviceInfoGetDeviceIDRet? {
            val jsonParser = Json {
                // Extra keys in the incoming JSON are skipped instead of failing the decode.
                ignoreUnknownKeys = true
            }
            var data:DeviceInfoGetDeviceIDRet? = null
            try {
                // A JSON literal null also yields null here, because the target type is nullable.
                data = jsonParser.decodeFromString<DeviceInfoGetDeviceIDRet?>(jsonString)
            } catch (e: Exception) {

            }

            return data
        }
    }

    fun getData(): String? {
        return data
    }

    fun getType(): String? {
        return type
    }

    fun getUmidToken(): String? {
        return umidToken
    }

    fun setData(data:String?) {
        this.data = data
    }

    fun setType(type:String?) {
        this.type = type
    }

    fun setUmidToken(umidToken:String?) {
        this.umidToken = umidToken
    }

    override fun toJsonString(): String {
        val json = Json(builderAction = {
            ignoreUnknownKeys = true
        })
        // With the default encoder settings, a field still equal to its null default is left out
        // of the output, so an empty object encodes as {}.
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "data" to data,
            "type" to type,
            "umidToken" to umidToken,
        )
    }

    /**
     * These private properties are serialized under their own names, which become the JSON keys.
     */
    private var data:String? = null
    private var type:String? = null
    private var umidToken:String? = null
}
