/*
 * Holds three nullable motion angles and converts them between JSON, untyped maps and objects.
 * createFromMap and transformToSelf build instances, while toJsonString and toMapData write them
 * back out using the same alpha, beta and gamma keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.nullable

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level ="base-component", Product ="API服务")
@Serializable
class DeviceMotionChangeResult: TeclaAPIEntity() {
    var alpha: Double? = null
    var beta: Double? = null
    var gamma: Double? = null
    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, and encodeDefaults stays off, so angles still
        // null are left out of the JSON.
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike the JSON, this map keeps null entries, so it always has all three keys.
        return mapOf(
            "alpha" to alpha, "beta" to beta, "gamma" to gamma
        )
    }

    companion object {
        fun createFromMap(map: Map<String, Any?>?): DeviceMotionChangeResult {
            return DeviceMotionChangeResult().apply {
                // Passing null as the fallback keeps an angle the map does not supply unset.
                alpha = TeclaUtils.getDoubleValueOrDefault(map, "alpha", null)
                beta = TeclaUtils.getDoubleValueOrDefault(map, "beta", null)
                gamma = TeclaUtils.getDoubleValueOrDefault(map, "gamma", null)
            }
        }

        fun transformToSelf(jsonString: String): DeviceMotionChangeResult? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            // Any parse failure yields null
            return try {
                // Decoding as a nullable type means the JSON literal null also returns null,
                // without throwing.
                json.decodeFromString<DeviceMotionChangeResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
