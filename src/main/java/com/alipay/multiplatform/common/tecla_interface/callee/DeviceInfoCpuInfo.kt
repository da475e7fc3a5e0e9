/*
 * Holds an optional CPU model string and converts it to and from JSON text and a string-keyed map;
 * the companion builds instances from either form.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class DeviceInfoCpuInfo : TeclaAPIEntity() {
    var model: String? = null


    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf<String, Any?>(
                "model" to model,
        )
    }

    companion object {
        fun createFromMap(map: Map<String, Any?>): DeviceInfoCpuInfo {
            val toThrift: DeviceInfoCpuInfo = DeviceInfoCpuInfo()
            // Null is passed as the fallback, so a missing "model" entry leaves model null.
            toThrift.model = TeclaUtils.getStringValueOrDefault(map, "model", null)
            return toThrift
        }

        fun transformToSelf(jsonString : String):DeviceInfoCpuInfo?{
            var ret: DeviceInfoCpuInfo? = null
            try {
                // The nullable serializer lets a JSON null literal decode to null, and
                // ignoreUnknownKeys lets objects with extra fields parse.
                ret = Json { ignoreUnknownKeys = true }.decodeFromString(serializer().nullable, jsonString)
            }catch (e: Exception) {
                // do nothing
            }
            // Null here means either JSON null or a swallowed parse exception; callers cannot tell
            // them apart.
            return ret
        }
    }
}
