/*
 * Holds one changed config entry (key, value and product id, all nullable) as a Tecla API entity
 * that can be turned into JSON text or a string-keyed map and rebuilt from either. JSON goes
 * through the kotlinx.serialization serializer generated for the class, while the map form uses
 * the same three key names in both directions.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
@Serializable
class  ConfigServiceChangeConfigResult : TeclaAPIEntity() {
    var key: String? = null
    var value: String? = null
    var productId: String? = null
    override fun toJsonString(): String {
        val json = kotlinx.serialization.json.Json {
            // With encodeDefaults on, fields still at their null default are written as explicit
            // nulls instead of being left out.
            encodeDefaults = true
        }
        return json.encodeToString(Companion.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // These key names match the ones createFromMap reads back.
        return mapOf(
            "key" to key,
            "value" to value,
            "productId" to productId
        )
    }

    companion object {
        fun transformToSelf(jsonString: String): ConfigServiceChangeConfigResult? {
            return try {
                val json = kotlinx.serialization.json.Json {
                    encodeDefaults = true
                }
                // Decoding with the nullable serializer lets the literal JSON null yield null, and
                // the catch also turns malformed input into null rather than throwing.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Returns a new instance on every call, filling all three fields from the map, with null
         * passed as each field's default.
         */
        fun createFromMap(data: Map<String, Any?>): ConfigServiceChangeConfigResult {
             val configService = ConfigServiceChangeConfigResult()
            configService.key = TeclaUtils.getStringValueOrDefault(data, "key", null)
            configService.value = TeclaUtils.getStringValueOrDefault(data, "value", null)
            configService.productId = TeclaUtils.getStringValueOrDefault(data, "productId", null)
            return configService
        }
    }
}
