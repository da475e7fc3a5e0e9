/*
 * Holds one nullable success flag and converts it between a map, a JSON string and the entity
 * itself. createFromMap and transformToSelf build instances, and toMapData and toJsonString write
 * them back out.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
@Serializable
class SensorWatchShakeCallbackResult : TeclaAPIEntity() {

    /**
     * Encoded and decoded by TeclaBooleanIntAsBoolSerializer instead of the default boolean
     * serializer; null means unset.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding. With default encodeDefaults, a null success
        // equals its default and is left out, so an unset result encodes as {}.
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike the JSON form, the key is always present here, mapped to null when unset.
        return mapOf("success" to success)
    }

    companion object {
        fun createFromMap(map: Map<String?, Any?>?): SensorWatchShakeCallbackResult {
            val result = SensorWatchShakeCallbackResult()
            // The default is null, so when the helper falls back to it, success stays null rather
            // than false.
            result.success = TeclaUtils.getBooleanValueOrDefault(map, "success", null)
            return result
        }

        // Returns null when the string cannot be decoded.
        fun transformToSelf(jsonString: String): SensorWatchShakeCallbackResult? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            var sensorWatchShakeCallbackResult: SensorWatchShakeCallbackResult? = null
            try {
                // Extra keys in the payload are ignored; a payload without success still decodes,
                // with the field left null.
                sensorWatchShakeCallbackResult = json.decodeFromString<SensorWatchShakeCallbackResult?>(jsonString)
            } catch (e: Exception) {
            }
            return sensorWatchShakeCallbackResult
        }
    }
}
