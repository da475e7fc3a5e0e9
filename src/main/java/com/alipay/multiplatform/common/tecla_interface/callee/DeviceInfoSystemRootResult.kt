/*
 * Holds one nullable isSystemRoot string and converts it to and from JSON text and a key-value
 * map. The companion functions build instances from JSON or a map, and the overridden
 * TeclaAPIEntity methods export an instance to JSON or a map.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable

@MpaasClassInfo(
    ExportJarName = "api",
    Product = "API服务",
    Level = "base-component",
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api")
@Serializable
class DeviceInfoSystemRootResult : TeclaAPIEntity() {

    companion object {

        fun transformToSelf(jsonString: String): DeviceInfoSystemRootResult? {
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                json.serializersModule
                // The nullable serializer lets a literal JSON null decode to null rather than
                // throw, and the configured Json instance skips unknown keys.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(map: Map<String, Any?>): DeviceInfoSystemRootResult {
            val result = DeviceInfoSystemRootResult()
            // A missing key falls back to the null default passed here.
            result.isSystemRoot = TeclaUtils.getStringValueOrDefault(map, "isSystemRoot", null)
            return result
        }
    }

    var isSystemRoot: String? = null

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        json.serializersModule
        return json.encodeToString(serializer(), this)
    }

    /**
     * The map uses the same key that createFromMap reads.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "isSystemRoot" to this.isSystemRoot
        )
    }
}
