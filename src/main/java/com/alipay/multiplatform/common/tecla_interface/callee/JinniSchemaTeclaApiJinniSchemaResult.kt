/*
 * Holds a result made of a nullable success flag and a nullable result code, and converts it
 * between the object, a JSON string and a key-value map. Both JSON paths build a kotlinx Json
 * instance that ignores unknown keys. The map path reads each field through TeclaUtils with a null
 * default.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(
    Product = "语音快捷",
    BundleName = "android-phone-product_voiceshortcut_api",
    ExportJarName = "api",
    Level = "container"
)
class JinniSchemaTeclaApiJinniSchemaResult() : TeclaAPIEntity() {
    /**
     * Encoding and decoding of this field go through the custom serializer named here, not the
     * default Boolean one.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    var resultCode: String? = null


    override fun toJsonString(): String {
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(serializer(), this)
    }

    /**
     * The map keys match the serialized property names, so createFromMap can read this map back.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "success" to success,
            "resultCode" to resultCode,
        )
    }

    companion object {
        fun createFromMap(data: Map<String, Any>?): JinniSchemaTeclaApiJinniSchemaResult {
            val instance = JinniSchemaTeclaApiJinniSchemaResult()
            // A null map or a missing key falls back to the null default passed here.
            instance.success = TeclaUtils.getBooleanValueOrDefault(data, "success", null)
            instance.resultCode = TeclaUtils.getStringValueOrDefault(data, "resultCode", null)
            return instance
        }


        // Returns null when the JSON cannot be parsed.
        fun transformToSelf(jsonString: String): JinniSchemaTeclaApiJinniSchemaResult? {
            return try {
                Json {
                    // Extra keys in the input are skipped, so only broken JSON or wrong value
                    // types reach the catch.
                    ignoreUnknownKeys = true
                }.decodeFromString<JinniSchemaTeclaApiJinniSchemaResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
