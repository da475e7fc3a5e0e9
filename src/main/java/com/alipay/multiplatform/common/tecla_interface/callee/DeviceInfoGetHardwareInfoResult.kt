package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "API服务"
)
@Serializable()
public class DeviceInfoGetHardwareInfoResult() : TeclaAPIEntity() {

    /*--- interface PROPS ---*/
    public var cpu: DeviceInfoCpuInfo ?= null

    public var gpu: DeviceInfoGpuInfo ?= null


    /*--- interface METHOD ---*/

    override fun toJsonString(): String {
        // With encodeDefaults on, null cpu or gpu is written as an explicit null rather than left
        // out of the output.
        val to = Json{
            encodeDefaults=true
        }
        return to.encodeToString(this)
    }

    /**
     * Returns the properties as a map keyed by their names.
     */
    override fun toMapData(): Map<String, Any?> {
        // Values are the nested objects themselves, not their own maps.
        return mapOf("cpu" to this.cpu, "gpu" to this.gpu)
    }

    companion object Companion {
        /**
         * Builds an instance from a map; keys that are absent leave the property null.
         */
        @Suppress("UNCHECKED_CAST")
        public fun createFromMap(mapData: Map<String, Any?>?): DeviceInfoGetHardwareInfoResult {
            var json = DeviceInfoGetHardwareInfoResult()
            // An absent key or a null value leaves cpu null. An instance, as toMapData writes it,
            // is used as it is; any other value is read as a map and goes through createFromMap.
            json.cpu = mapData?.takeIf { it.containsKey("cpu") }?.let { it["cpu"] as? DeviceInfoCpuInfo ?: TeclaUtils.getMapValueOrDefault(it, "cpu", null)?.let { m -> DeviceInfoCpuInfo.createFromMap(m) } }
            json.gpu = mapData?.takeIf { it.containsKey("gpu") }?.let { it["gpu"] as? DeviceInfoGpuInfo ?: TeclaUtils.getMapValueOrDefault(it, "gpu", null)?.let { m -> DeviceInfoGpuInfo.createFromMap(m) } }
            return json
        }

        /**
         * Parses a JSON string into an instance.
         * jsonString JSON format string; returns null when it cannot be parsed
         */
        public fun transformToSelf(jsonString: String): DeviceInfoGetHardwareInfoResult? {
            val to = Json{
                encodeDefaults=true
            }
            return try {
                // Decoding as a nullable type means a JSON literal null also yields null. Any
                // failure, such as malformed text, wrong types or unknown keys under default Json,
                // is caught as null too, so callers cannot tell the two apart.
                to.decodeFromString<DeviceInfoGetHardwareInfoResult?>(jsonString)
            } catch(e:Exception) {
                null
            }
        }
    }

}
