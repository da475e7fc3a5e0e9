/*
 * Holds the options for a data-storage clear request (storage type, business key, optional appId
 * and a custom flag) and converts them to and from JSON strings and maps. A new instance starts
 * with type from "common", business "NebulaBiz", appId null and custom false. createFromMap falls
 * back to these same defaults for missing keys. transformToSelf returns null rather than throwing
 * when decoding fails.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class APDataStorageClearParam: TeclaAPIEntity() {

    var type: APDataStorageType? = APDataStorageType.cast2Enum("common")

    var business: String? = "NebulaBiz" // 业务类型

    var appId: String? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var custom: Boolean? = false


    override fun checkParam() {

    }

    override fun toJsonString(): String {
        // Lenient mode lets the encoder's configuration also accept unquoted keys and string
        // values when reused for decoding.
        val jsonSerializer = Json {
            isLenient = true
        }
        return jsonSerializer.encodeToString(serializer(), this)
    }

    /**
     * The type entry is the enum object itself, not its string form.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "type" to this.type,
            "business" to this.business,
            "appId" to this.appId,
            "custom" to this.custom
        )
    }

    companion object {

        fun transformToSelf(jsonString: String): APDataStorageClearParam? {
            val jsonSerializer = Json {
                isLenient = true
            }

            var result: APDataStorageClearParam? = null
            try {
                // The nullable serializer turns a literal JSON null into a null result. Any parse
                // exception is swallowed, so malformed input also yields null.
                result = jsonSerializer.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
            }
            return result
        }

        fun createFromMap(map: Map<String, Any>?): APDataStorageClearParam {
            val obj = APDataStorageClearParam()
            // A missing "type" key becomes "common" before the enum lookup, matching the field
            // default.
            obj.type =
                APDataStorageType.cast2Enum(
                    TeclaUtils.getStringValueOrDefault(
                        map,
                        "type",
                        "common"
                    )
                )
            obj.business = TeclaUtils.getStringValueOrDefault(map, "business", "NebulaBiz")
            obj.appId = TeclaUtils.getStringValueOrDefault(map, "appId", null)
            obj.custom = TeclaUtils.getBooleanValueOrDefault(map, "custom", false)
            return obj
        }
    }
}
