/*
 * Holds an optional title and type and converts them to and from JSON text and a string-keyed map.
 * JSON goes through the generated kotlinx serializer with defaults encoded, and map input is read
 * key by key through TeclaUtils.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class LocationHeadObj() : TeclaAPIEntity() {

    var title: String? = null
    var type: String? = null

    override fun toJsonString(): String {
        // With encodeDefaults on, fields still at their null default are written out instead of
        // being dropped.
        return Json { encodeDefaults = true }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "title" to title,
            "type" to type
        )
    }

    /**
     * Nothing is checked here, so both fields may stay null.
     */
    override fun checkParam() {
    }

    companion object {

        fun createFromMap(data: Map<String, Any?>): LocationHeadObj {
            val obj = LocationHeadObj()
            // The fallback passed is null, the same as the field's initial value.
            obj.title = TeclaUtils.getStringValueOrDefault(data, "title", null)
            obj.type = TeclaUtils.getStringValueOrDefault(data, "type", null)
            return obj
        }

        // Returns null when the JSON cannot be decoded.
        fun transformToSelf(jsonString: String): LocationHeadObj? {
            return try {
                // The nullable serializer lets a literal JSON null decode to null rather than
                // throw.
                Json { encodeDefaults = true }.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
