/*
 * Carries the result of generating a QR code image, an image string plus a success flag. It can be
 * built from a loose map, decoded from JSON, encoded back to JSON or flattened to a map. The
 * success flag goes through TeclaBooleanIntAsBoolSerializer rather than the default Boolean
 * encoding.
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
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class QRCodeGenerateImageRet : TeclaAPIEntity() {
    var image: String? = null

    /**
     * 是否成功
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    companion object {
        /**
         * Both lookups default to null, so absent keys leave the matching fields null.
         */
        fun createFromMap(data: Map<String, Any>): QRCodeGenerateImageRet {
            val obj = QRCodeGenerateImageRet()
            obj.image = TeclaUtils.getStringValueOrDefault(data, "image", null)
            obj.success = TeclaUtils.getBooleanValueOrDefault(data, "success", null)
            return obj
        }

        // Returns null when the string cannot be parsed
        fun transformToSelf(jsonString: String): QRCodeGenerateImageRet? {
            val json = Json { ignoreUnknownKeys = true }
            try {
            // The nullable serializer makes a JSON null literal return null. Any exception, such
            // as malformed text or mismatched types, is swallowed below, and unknown keys are
            // ignored.
            return json.decodeFromString(QRCodeGenerateImageRet.serializer().nullable, jsonString)
            } catch(e: Exception) {
            return null
            }
            }
    }

    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(QRCodeGenerateImageRet.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The keys match the JSON field names, and null fields stay in the map as null entries.
        return mapOf("image" to image, "success" to success)
    }

}
