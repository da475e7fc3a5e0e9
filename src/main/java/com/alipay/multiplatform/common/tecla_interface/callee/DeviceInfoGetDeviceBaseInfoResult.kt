/*
 * Holds six optional device description strings and converts them to and from two forms.
 * toJsonString and transformToSelf use kotlinx.serialization for JSON text. toMapData and
 * createFromMap use a plain key-value map built on the same six keys. Each conversion builds its
 * own Json instance, so no state is shared between calls.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(Level = "base-component",
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    Product = "API\u670d\u52a1",
    ExportJarName = "api")
@Serializable
class DeviceInfoGetDeviceBaseInfoResult : TeclaAPIEntity() {
    var storage: String? = null
    var brand: String? = null
    var model: String? = null
    var platform: String? = null
    var system: String? = null
    var systemVersion: String? = null

    override fun toJsonString(): String {
        // With encodeDefaults on, fields left null are still written, for example as "brand":null,
        // so the output carries all six keys.
        val json = Json { encodeDefaults = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // These keys match the ones createFromMap reads, so passing this map back through
        // createFromMap restores every field.
        return mapOf<String, Any?>(
            "storage" to storage,
            "brand" to brand,
            "model" to model,
            "platform" to platform,
            "system" to system,
            "systemVersion" to systemVersion
        )
    }

    companion object {
        /**
         * Each field falls back to the null default passed here when TeclaUtils yields no string
         * for its key.
         */
        fun createFromMap(map: Map<String, Any?>?): DeviceInfoGetDeviceBaseInfoResult {
            val result = DeviceInfoGetDeviceBaseInfoResult()
            
            result.storage = TeclaUtils.getStringValueOrDefault(map, "storage", null)
            
            result.brand = TeclaUtils.getStringValueOrDefault(map, "brand", null)
            
            result.model = TeclaUtils.getStringValueOrDefault(map, "model", null)
            
            result.platform = TeclaUtils.getStringValueOrDefault(map, "platform", null)
            
            result.system = TeclaUtils.getStringValueOrDefault(map, "system", null)
            
            result.systemVersion = TeclaUtils.getStringValueOrDefault(map, "systemVersion", null)
            
            return result
        }
        
        // 从JSON字符串自转换
        fun transformToSelf(jsonString: String): DeviceInfoGetDeviceBaseInfoResult? {
            // encodeDefaults only affects encoding. Decoding keeps the default strict settings, so
            // input with an unknown key such as "cpu" throws and ends as null.
            val json = Json { encodeDefaults = true }
            var result: DeviceInfoGetDeviceBaseInfoResult? = null
            // Parse failures yield null
            try {
                result = json.decodeFromString<DeviceInfoGetDeviceBaseInfoResult?>(jsonString)
            } catch (e: Exception) {
            }
            return result
        }
    }
}
