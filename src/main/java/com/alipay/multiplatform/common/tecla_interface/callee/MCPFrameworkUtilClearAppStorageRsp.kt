/*
 * Holds the result flag of a clear-app-storage call and converts it to and from JSON and a plain
 * map; JSON reads and writes `success` through a custom serializer, while the map path uses a
 * helper lookup instead.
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
@MpaasClassInfo(
    BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "基础框架开放API服务"
)
class MCPFrameworkUtilClearAppStorageRsp : TeclaAPIEntity() {
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null
    override fun toJsonString(): String {
        // `ignoreUnknownKeys` only matters when decoding, so it does not change this output.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The "success" key is present even when the value is null.
        return mapOf("success" to success)

    }

    companion object {
        // Returns null when the JSON cannot be parsed.
        fun transformToSelf(jsonString: String): MCPFrameworkUtilClearAppStorageRsp? {
            return try {
                // Extra keys in the input are skipped rather than failing the parse.
                Json { ignoreUnknownKeys = true }.decodeFromString<MCPFrameworkUtilClearAppStorageRsp?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(data: Map<String, Any>?): MCPFrameworkUtilClearAppStorageRsp {
            val bean = MCPFrameworkUtilClearAppStorageRsp()
            // A null default is passed, so `success` may remain unset instead of becoming false.
            bean.success = TeclaUtils.getBooleanValueOrDefault(data, "success", null)
            return bean
        }
    }
}
