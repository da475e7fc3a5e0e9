/*
 * Holds one accelerometer reading (x, y, z and a timestamp, each nullable) and converts it between
 * a JSON string, a key-value map and the object itself. toJsonString and transformToSelf pair up
 * through kotlinx.serialization, while toMapData and createFromMap pair up through the same four
 * keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
@Serializable
class SensorWatchShakeAccelerometerChangeResult : TeclaAPIEntity() {
    var x: Double? = null

    var y: Double? = null

    var z: Double? = null

    var timestamp: Long? = null

    override fun toJsonString(): String {
        // With encodeDefaults on, fields still at their null default are written out, so a fresh
        // instance encodes as four keys with null values rather than as an empty object.
        val apiJson = Json {
            encodeDefaults = true
        }
        return apiJson.encodeToString(SensorWatchShakeAccelerometerChangeResult.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // All four keys are present in the map; a null property becomes a null value, not a
        // missing entry.
        return mapOf(
            "x" to x,
            "y" to y,
            "z" to z,
            "timestamp" to timestamp
        )
    }

    companion object {
        fun createFromMap(map: Map<String, Any>): SensorWatchShakeAccelerometerChangeResult {
            return SensorWatchShakeAccelerometerChangeResult().apply {
                x = TeclaUtils.getDoubleValueOrDefault(map, "x", null)
                y = TeclaUtils.getDoubleValueOrDefault(map, "y", null)
                z = TeclaUtils.getDoubleValueOrDefault(map, "z", null)
                timestamp = TeclaUtils.getLongValueOrDefault(map, "timestamp", null)
            }
        }

        // Returns null when the JSON cannot be decoded.
        fun transformToSelf(from: String): SensorWatchShakeAccelerometerChangeResult? {
            return try {
                val apiJson = Json {
                    encodeDefaults = true
                }
                // The nullable serializer lets the JSON literal null decode to a null result
                // instead of throwing.
                val result: SensorWatchShakeAccelerometerChangeResult? = apiJson.decodeFromString<SensorWatchShakeAccelerometerChangeResult?>(SensorWatchShakeAccelerometerChangeResult.serializer().nullable, from)
                result
            } catch (e: Exception) {
                null
            }
        }
    }
}
