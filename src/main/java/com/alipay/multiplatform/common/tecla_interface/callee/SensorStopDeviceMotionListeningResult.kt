/*
 * Carries the result of stopping device-motion listening as one nullable success flag.
 * createFromMap and transformToSelf build an instance from a map or a JSON string, and toMapData
 * and toJsonString export it. On the JSON path, the flag is read and written through
 * TeclaBooleanIntAsBoolSerializer.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class SensorStopDeviceMotionListeningResult : TeclaAPIEntity() {
    /**
     * 是否成功
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "success" to success
        )
    }

    companion object {
        fun createFromMap(map: Map<String, Any>): SensorStopDeviceMotionListeningResult {
            return SensorStopDeviceMotionListeningResult().apply {
                // The null default means a missing "success" key leaves the flag null rather than
                // false.
                success = TeclaUtils.getBooleanValueOrDefault(map, "success", null)
            }
        }

        // Returns null when the string cannot be decoded
        fun transformToSelf(jsonString: String): SensorStopDeviceMotionListeningResult? {
            // With ignoreUnknownKeys, extra fields in the payload are skipped instead of making
            // decoding throw.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.decodeFromString<SensorStopDeviceMotionListeningResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        // Uses the same Json settings as transformToSelf.
        return json.encodeToString(this)
    }
}
