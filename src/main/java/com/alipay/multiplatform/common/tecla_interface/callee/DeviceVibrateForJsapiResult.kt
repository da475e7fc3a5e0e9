/*
 * Holds the result of a device vibrate call as a single nullable success flag and converts it
 * between JSON, a key-value map and the object. JSON work goes through kotlinx.serialization with
 * a new Json instance per call, while the map form uses the one key "success" in both directions.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.Json as b_2
import kotlinx.serialization.json.JsonBuilder as f_2
import kotlinx.serialization.Serializable as q

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api",
    Product = "API\u670d\u52a1", Level = "base-component")
@q
class DeviceVibrateForJsapiResult : TeclaAPIEntity() {
    /** 是否成功。true： 成功；false： 失败 */
    @q(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    override fun toJsonString(): String {
        // ignoreUnknownKeys has no effect on encoding; it only affects decoding.
        val jsonInstance: b_2 = Json { ignoreUnknownKeys = true }
        // serializers module lookup done before encoding
        jsonInstance.serializersModule
        val result: String = jsonInstance.encodeToString(DeviceVibrateForJsapiResult.serializer(), this)
        return result
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf("success" to this.success)
    }

    companion object {
        fun createFromMap(map: Map<String, Any?>): DeviceVibrateForJsapiResult {
            val bean: DeviceVibrateForJsapiResult = DeviceVibrateForJsapiResult()
            // Null is passed as the fallback, which matches the field's initial value.
            bean.success = TeclaUtils.getBooleanValueOrDefault(map, "success", null)
            return bean
        }

        fun transformToSelf(jsonString: String): DeviceVibrateForJsapiResult? {
            var parsed: DeviceVibrateForJsapiResult? = null
            val jsonInstance: b_2 = Json { ignoreUnknownKeys = true }
            try {
                // serializers module lookup done before decoding
                jsonInstance.serializersModule
                // The nullable serializer lets the JSON literal null decode to null. Any exception
                // also ends as null, so callers cannot tell malformed input from an explicit null.
                parsed = jsonInstance.decodeFromString(DeviceVibrateForJsapiResult.serializer().nullable, jsonString)
            } catch (e: Exception) {
                // invalid JSON yields null
            }
            return parsed
        }
    }
}
