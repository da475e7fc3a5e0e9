/*
 * Carries the result of an image choice as six nullable fields and converts it between JSON text,
 * a string-keyed map and the object itself. JSON goes through the kotlinx generated serializer in
 * both directions, so property names double as JSON keys. The map form spells out the same six
 * keys by hand in toMapData and createFromMap, so a renamed field must be updated in both places.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(ExportJarName = "api", Product = "MFS跨端套件", Level = "base-component", BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api")
@Serializable
class ImageServiceChooseImageRet : TeclaAPIEntity() {
    var localId: String? = null
    var path: String? = null
    /**
     * Encoded and decoded with TeclaBooleanIntAsBoolSerializer instead of the default Boolean
     * serializer; the map path reads it with getBooleanValueOrDefault.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var useFrontCamera: Boolean? = null
    var width: Int? = null
    var height: Int? = null
    var imageDataSize: Long? = null

    override fun toJsonString(): kotlin.String {
        // With encodeDefaults set, fields still at their null default are written out as explicit
        // nulls instead of being dropped.
        return Json { encodeDefaults = true }.encodeToString(serializer(), this)
    }

    override fun toMapData(): kotlin.collections.Map<kotlin.String, kotlin.Any?> {
        // Each value is cast to Any? so mapOf infers Map<String, Any?>; null fields stay in the
        // map as null entries.
        return mapOf("localId" to this.localId as kotlin.Any?, "path" to this.path as kotlin.Any?, "useFrontCamera" to this.useFrontCamera as kotlin.Any?, "width" to this.width as kotlin.Any?, "height" to this.height as kotlin.Any?, "imageDataSize" to this.imageDataSize as kotlin.Any?)
    }

    companion object {
        /**
         * The keys read here match those written by toMapData, so a map produced there can be
         * turned back into an equal object.
         */
        fun createFromMap(data: kotlin.collections.Map<kotlin.String, kotlin.Any?>?): ImageServiceChooseImageRet {
            val ret = ImageServiceChooseImageRet()
            ret.localId = TeclaUtils.getStringValueOrDefault(data, "localId", null)
            ret.path = TeclaUtils.getStringValueOrDefault(data, "path", null)
            ret.useFrontCamera = TeclaUtils.getBooleanValueOrDefault(data, "useFrontCamera", null)
            ret.width = TeclaUtils.getIntValueOrDefault(data, "width", null)
            ret.height = TeclaUtils.getIntValueOrDefault(data, "height", null)
            ret.imageDataSize = TeclaUtils.getLongValueOrDefault(data, "imageDataSize", null)
            return ret
        }

        fun transformToSelf(jsonString: kotlin.String): ImageServiceChooseImageRet? {
            val json = Json { encodeDefaults = true }
            var result: ImageServiceChooseImageRet? = null
            // Malformed input yields null instead of an exception
            result = try {
                // The nullable serializer accepts the JSON literal null and returns null for it.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: java.lang.Exception) {
                null
            }
            return result
        }
    }

}
