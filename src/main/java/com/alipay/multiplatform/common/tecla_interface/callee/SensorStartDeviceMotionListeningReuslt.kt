/*
 * Holds the success flag reported when device motion listening starts, and converts it to and from
 * JSON text and a string-keyed map. In JSON the flag goes through TeclaBooleanIntAsBoolSerializer,
 * while the map form carries the plain Boolean or null.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
@Serializable
class SensorStartDeviceMotionListeningReuslt : TeclaAPIEntity() {

    /**
     * 是否开启成功
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var success: Boolean? = null

    /**
     * A new Json configuration is built on every call; ignoreUnknownKeys only affects decoding, so
     * it does not change the encoded output.
     */
    override fun toJsonString() = Json {
        ignoreUnknownKeys = true
    }.encodeToString(serializer(), this)

    /**
     * The map key matches the serialized property name, so both forms expose the same field.
     */
    override fun toMapData(): Map<String, Any?> {
        val data = mapOf(
            "success" to success
        )

        return data
    }

    companion object {
        /**
         * Any exception thrown while parsing yields null instead of propagating to the caller.
         */
        fun transformToSelf(jsonString: String): SensorStartDeviceMotionListeningReuslt? = try {
            this.run {
                Json {
                    ignoreUnknownKeys = true
                }.decodeFromString<SensorStartDeviceMotionListeningReuslt?>(jsonString)
            }
        } catch (exception: Exception) {
            null
        }

        fun createFromMap(data: Map<String, Any?>?): SensorStartDeviceMotionListeningReuslt {
            return SensorStartDeviceMotionListeningReuslt().apply {
                // Passes null as the fallback value, matching the field's unset state.
                success =  TeclaUtils.getBooleanValueOrDefault(data, "success", null)
            }
        }
    }
}
