/*
 * Carries the compass direction and timestamp of a shake sensor event, and converts it between a
 * key-value map, JSON text and an output map. createFromMap and toMapData use the same two keys,
 * and transformToSelf and toJsonString use kotlinx.serialization with unknown keys ignored.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 摇一摇指南针方向传感器事件结果
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Product = "开放设备API服务", Level = "base-component")
class SensorWatchShakeCompassChangeResult : TeclaAPIEntity() {

    /**
     * 方向。
     */
    var direction: Double? = null

    /**
     * 时间戳。
     */
    var timestamp: Long? = null

    companion object {
        fun createFromMap(map: Map<String, Any?>?): SensorWatchShakeCompassChangeResult {
            val result: SensorWatchShakeCompassChangeResult = SensorWatchShakeCompassChangeResult()
            // The default passed is null, so a key that is not read from the map leaves its field
            // null.
            result.direction = TeclaUtils.getDoubleValueOrDefault(map, "direction", null)
            result.timestamp = TeclaUtils.getLongValueOrDefault(map, "timestamp", null)
            return result
        }
        /**
         * 尝试将 Json 转换为 SensorWatchShakeCompassChangeResult 类型对象，解析失败时返回 null
         * @param jsonString Json 数据
         */
        fun transformToSelf(jsonString: String): SensorWatchShakeCompassChangeResult? {
            // Extra fields in the incoming JSON are skipped instead of failing the decode.
            val json: Json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                // Decoding as a nullable type lets the JSON literal null return null rather than
                // throw.
                json.decodeFromString<SensorWatchShakeCompassChangeResult?>(jsonString)
            } catch (e: Exception) {
                // Any parse or type error also becomes null, so callers must check the result.
                null
            }
        }
    }

    override fun toJsonString(): String {
        val json: Json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "direction" to direction, 
            "timestamp" to timestamp
        )
    }
}
