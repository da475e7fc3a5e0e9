/*
 * Holds a device memory snapshot as eight nullable fields and converts it between JSON text,
 * loosely typed maps and the object itself. transformToSelf and toJsonString handle the JSON side
 * through kotlinx.serialization, while createFromMap and toMapData handle the map side using the
 * same eight key names. Every field starts as null and stays null unless a source supplies it.
 * isLowMemory alone goes through a custom serializer in JSON.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class DeviceInfoGetMemoryInfoResult() : TeclaAPIEntity() {
    companion object {
        /**
         * A new Json configuration is built on each call. ignoreUnknownKeys is left unset, so
         * input with any extra key fails to decode and returns null.
         */
        fun transformToSelf(jsonString: String): DeviceInfoGetMemoryInfoResult? {
            val json = Json {
                encodeDefaults = true
            }
            // Parsing failures yield null instead of an exception
            return try {
                json.decodeFromString<DeviceInfoGetMemoryInfoResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Each key is read with a null default, so a key that is absent leaves its field null
         * rather than getting a number. The result is always a new instance and is never null.
         */
        fun createFromMap(mapData: Map<String, Any?>?): DeviceInfoGetMemoryInfoResult {
            val deviceInfoGetMemoryInfoResult = DeviceInfoGetMemoryInfoResult()

            deviceInfoGetMemoryInfoResult.systemMemoryLevel = TeclaUtils.getDoubleValueOrDefault(mapData, "systemMemoryLevel", null)
            deviceInfoGetMemoryInfoResult.currentMemory = TeclaUtils.getDoubleValueOrDefault(mapData, "currentMemory", null)
            deviceInfoGetMemoryInfoResult.availableMemory = TeclaUtils.getDoubleValueOrDefault(mapData, "availableMemory", null)
            deviceInfoGetMemoryInfoResult.totalMemory = TeclaUtils.getDoubleValueOrDefault(mapData, "totalMemory", null)
            deviceInfoGetMemoryInfoResult.isLowMemory = TeclaUtils.getBooleanValueOrDefault(mapData, "isLowMemory", null)
            deviceInfoGetMemoryInfoResult.lowMemoryThreshold = TeclaUtils.getDoubleValueOrDefault(mapData, "lowMemoryThreshold", null)
            deviceInfoGetMemoryInfoResult.maxMemory = TeclaUtils.getDoubleValueOrDefault(mapData, "maxMemory", null)
            deviceInfoGetMemoryInfoResult.wireMemory = TeclaUtils.getDoubleValueOrDefault(mapData, "wireMemory", null)

            return deviceInfoGetMemoryInfoResult
        }
    }

    /**
     * 手机内存级别
     */
    var systemMemoryLevel: Double? = null

    /**
     * 当前内存
     */
    var currentMemory: Double? = null

    /**
     * 当前可用内存
     */
    var availableMemory: Double? = null

    /**
     * 当前总内存
     */
    var totalMemory: Double? = null

    /**
     * 是否低内存，1为是，0为否
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isLowMemory: Boolean? = null

    /**
     * 低内存阈值
     */
    var lowMemoryThreshold: Double? = null

    /**
     * 该应用可分配的最大内存
     */
    var maxMemory: Double? = null

    var wireMemory: Double? = null

    /**
     * Null fields remain in the map as entries with null values. The keys match createFromMap, so
     * the map output can be fed back into it.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf<String, Any?>(
            "systemMemoryLevel" to systemMemoryLevel,
            "currentMemory" to currentMemory,
            "availableMemory" to availableMemory,
            "totalMemory" to totalMemory,
            "isLowMemory" to isLowMemory,
            "lowMemoryThreshold" to lowMemoryThreshold,
            "maxMemory" to maxMemory,
            "wireMemory" to wireMemory,
        )
    }

    /**
     * encodeDefaults = true writes fields that are still null as explicit nulls. For example, a
     * new instance encodes all eight keys with null values.
     */
    override fun toJsonString(): String? {
        val jsonString = Json {
            encodeDefaults = true
        }
        return jsonString.encodeToString(this)
    }
}
