/*
 * Holds the package name and scheme used to ask whether an app is installed, and converts them
 * between an untyped map, a JSON string and this object. createFromMap and toMapData use the same
 * two keys, while transformToSelf and toJsonString pass through kotlinx JSON.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class DeviceInfoIsInstalledAppParams : TeclaAPIEntity() {

    /**
     * 应用的packageName
     */
    var packageName: String? = null


    /**
     * 应用的scheme
     */
    var scheme: String? = null

    override fun checkParam() {
        // 无需校验参数
    }

    /**
     * Keys match the ones createFromMap reads, so a map written here can be read back by it.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf("packageName" to packageName, "scheme" to scheme)
    }

    companion object {
        fun createFromMap(map: Map<String, Any?>?): DeviceInfoIsInstalledAppParams {
            val params = DeviceInfoIsInstalledAppParams()
            params.packageName = TeclaUtils.getStringValueOrDefault(map, "packageName", null)
            params.scheme = TeclaUtils.getStringValueOrDefault(map, "scheme", null)
            return params
        }

        /**
         * Any decoding exception, such as malformed JSON, yields null instead of propagating, and
         * ignoreUnknownKeys lets extra JSON fields pass.
         */
        fun transformToSelf(jsonString: String): DeviceInfoIsInstalledAppParams? {
            val json = Json { ignoreUnknownKeys = true }
            var result: DeviceInfoIsInstalledAppParams? = null
            try {
                result = json.decodeFromString<DeviceInfoIsInstalledAppParams?>(jsonString)
            } catch (e: Exception) {
                // 解析失败时返回 null
            }
            return result
        }
    }

    override fun toJsonString(): String {
        // Default settings leave encodeDefaults off, so a field still null is left out of the
        // output.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }
}
