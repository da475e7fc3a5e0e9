/*
 * Holds one gyroscope reading as nullable x, y, z values and a timestamp, and converts it to and
 * from JSON text and a string-keyed map. toMapData and createFromMap share the same four keys, so
 * a map from one can be read back by the other.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    BundleName = "multiplatform-open-device-mpaas_open_device_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "开放设备API服务"
)
@Serializable
class SensorWatchShakeGyroscopeChangeResult: TeclaAPIEntity() {
    /**
     * All four fields start as null, and createFromMap passes null as the fallback for each one.
     */
    var x: Double? = null
    var y: Double? = null
    var z: Double? = null

    var timestamp: Long? = null

    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    /**
     * Null fields stay in the map as null values, so the map always has exactly four keys.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "x" to this.x,
            "y" to this.y,
            "z" to this.z,
            "timestamp" to this.timestamp
        )
    }

    companion object {
        fun createFromMap(map: Map<String, Any?>?) = SensorWatchShakeGyroscopeChangeResult().apply {
            this.x = TeclaUtils.getDoubleValueOrDefault(map, "x", null)
            this.y = TeclaUtils.getDoubleValueOrDefault(map, "y", null)
            this.z = TeclaUtils.getDoubleValueOrDefault(map, "z", null)
            this.timestamp = TeclaUtils.getLongValueOrDefault(map, "timestamp", null)
        }

        // Returns null when the string cannot be parsed
        fun transformToSelf(jsonString: String): SensorWatchShakeGyroscopeChangeResult? {
            // With ignoreUnknownKeys set, extra fields in the input are skipped instead of making
            // the parse fail.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.decodeFromString<SensorWatchShakeGyroscopeChangeResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
