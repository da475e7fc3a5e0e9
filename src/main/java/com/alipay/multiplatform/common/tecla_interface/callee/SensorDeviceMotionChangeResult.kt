/*
 * Holds one device-motion reading as three nullable Double fields plus a nullable Long timestamp,
 * and converts it to and from JSON text and a plain map. Serialization to JSON goes through
 * kotlinx.serialization, while createFromMap reads each key through TeclaUtils. transformToSelf
 * reverses toJsonString and returns null instead of throwing when decoding fails.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable // 声明该类可序列化
@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "开放设备API服务", BundleName = "multiplatform-open-device-mpaas_open_device_api")
class SensorDeviceMotionChangeResult : TeclaAPIEntity() {

    public var alpha: Double? = null
    public var beta: Double? = null
    public var gamma: Double? = null
    public var timestamp: Long? = null


    override fun toJsonString(): String {
        // With encodeDefaults on, fields still at their null default are written as explicit nulls
        // rather than left out.
        val json = Json { encodeDefaults = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // These keys are the same ones createFromMap reads, so a map produced here can rebuild an
        // equal object.
        return mapOf("alpha" to this.alpha, "beta" to this.beta, "gamma" to this.gamma, "timestamp" to this.timestamp)
    }

    companion object {
        fun createFromMap(map: Map<String, Any?>?): SensorDeviceMotionChangeResult {
            var result = SensorDeviceMotionChangeResult()
            // Null is the fallback passed for every key, so no field is forced to zero.
            result.alpha = TeclaUtils.getDoubleValueOrDefault(map, "alpha", null)
            result.beta = TeclaUtils.getDoubleValueOrDefault(map, "beta", null)
            result.gamma = TeclaUtils.getDoubleValueOrDefault(map, "gamma", null)
            result.timestamp = TeclaUtils.getLongValueOrDefault(map, "timestamp", null)
            return result
        }

        fun transformToSelf(jsonString: String): SensorDeviceMotionChangeResult? {
            var json = Json { encodeDefaults = true }
            var msg: SensorDeviceMotionChangeResult? = null
            try {
                // Any exception from decoding, such as malformed text or a wrongly typed field, is
                // caught, leaving msg null.
                msg = json.decodeFromString<SensorDeviceMotionChangeResult?>(jsonString)
            } catch (e: Exception) {
            }
            return msg
        }
    }
}
