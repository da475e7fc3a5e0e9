/*
 * Holds the system font size gear and its scale factor, and converts them to and from JSON text
 * and string-keyed maps. Both JSON paths use the class's generated serializer with a Json that
 * ignores unknown keys, and the map paths use the keys sizeGear and scaleByGear.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable as q

@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "tecla", BundleName = "multiplatform-common-mpaas_teclability_interface")
@q
class SystemTextSize : TeclaAPIEntity() {

    /**
     * 系统字体档位
     */
    var sizeGear: SystemTextSizeGear? = null
        get() = field
        set(value) { field = value }

    /**
     * 字体档位对应缩放比例
     */
    var scaleByGear: Double? = null
        get() = field
        set(value) { field = value }

    override
    fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }.apply {
            serializersModule
        }
        return json.encodeToString(serializer(), this)
    }

    override
    /**
     * The gear goes into the map as the enum value itself, not as its name, next to the raw
     * Double.
     */
    fun toMapData(): Map<String, Any?> {
        return mapOf(
            "sizeGear" to sizeGear,
            "scaleByGear" to scaleByGear
        )
    }

    @MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "tecla", BundleName = "multiplatform-common-mpaas_teclability_interface")
    companion object {

        fun createFromMap(data: Map<String, Any?>?): SystemTextSize {
            val entity = SystemTextSize()
            // The gear is read as a string and handed to cast2Enum, and each lookup is given null
            // as its fallback value.
            entity.sizeGear = SystemTextSizeGear.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "sizeGear", null))
            entity.scaleByGear = TeclaUtils.getDoubleValueOrDefault(data, "scaleByGear", null)
            return entity
        }

        fun transformToSelf(jsonString: String): SystemTextSize? {
            val json = Json { ignoreUnknownKeys = true }
            // Malformed JSON or a wrong value type is caught and returned as null, and the JSON
            // literal null also decodes to null through the nullable serializer.
            return try {
                json.serializersModule
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
