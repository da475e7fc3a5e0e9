/*
 * Holds a device info, a memory info and a crash count as one serializable entity, and converts it
 * to and from JSON and maps. The JSON path uses kotlinx serialization with unknown keys ignored.
 * The map path uses the same three keys in both directions and hands nested objects to their own
 * map conversions.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable as q

/**
 * The aliased Serializable annotation generates the serializer() used by toJsonString and
 * transformToSelf.
 */
@q
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Product = "API服务",
    Level = "base-component"
)
class DowngradeContext : TeclaAPIEntity() {
    var deviceInfo: DowngradeDeviceInfo? = null
    var memoryInfo: DowngradeMemoryInfo? = null
    var crashCount: Int? = null

    override fun toJsonString(): String {
        // A new Json instance is built on each call, and ignoreUnknownKeys only matters when
        // decoding.
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(DowngradeContext.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?>  {
        // These keys match the ones createFromMap reads. The nested values are converted to maps.
        return mapOf(
            "deviceInfo" to deviceInfo?.toMapData(),
            "memoryInfo" to memoryInfo?.toMapData(),
            "crashCount" to crashCount
        )
    }



    companion object {
        /**
         * create object
         *
         * @param mapInfo map data
         * @return object
         */
        fun createFromMap(mapInfo: Map<String, Any>?): DowngradeContext {
            val context = DowngradeContext()
            // A null map or a missing key gives null here without calling the nested
            // createFromMap.
            context.deviceInfo = if (mapInfo != null && mapInfo.containsKey("deviceInfo")) {
                DowngradeDeviceInfo.createFromMap(
                    TeclaUtils.getMapValueOrDefault(mapInfo, "deviceInfo", null)
                )
            } else null
            context.memoryInfo = if (mapInfo != null && mapInfo.containsKey("memoryInfo")) {
                DowngradeMemoryInfo.createFromMap(
                    TeclaUtils.getMapValueOrDefault(mapInfo, "memoryInfo", null)
                )
            } else null
            // Unlike the nested fields, this has no containsKey check, and null is passed as the
            // default.
            context.crashCount = TeclaUtils.getIntValueOrDefault(mapInfo, "crashCount", null)
            return context
        }

        fun transformToSelf(jsonString: String): DowngradeContext? {
            val json = Json {
                this.ignoreUnknownKeys = true
            }
            // parse failures yield null
            return try {
                // The nullable serializer makes a JSON literal null decode to null rather than
                // throw.
                json.decodeFromString(DowngradeContext.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
