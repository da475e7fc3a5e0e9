/*
 * Holds the result of choosing a video as a set of nullable fields, and converts it to and from a
 * loosely typed map and JSON text. Every field starts as null. createFromMap fills each field from
 * the key of the same name, and toMapData writes each field back out under that same key, so the
 * two are symmetric. transformToSelf and toJsonString use kotlinx.serialization with unknown keys
 * ignored.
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

@MpaasClassInfo(
    BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "MFS\u8de8\u7aef\u5957\u4ef6"
)
@Serializable
class PhotoBrowserChooseVideoResult: TeclaAPIEntity() {
    var localId: String? = null

    var tempFilePath: String? = null

    var tempFile: String? = null

    var filePath: String? = null

    var apFilePath: String? = null

    var errorCode: Int? = null

    var error: Int? = null

    var errorDesc: String? = null

    var errorMessage: String? = null

    var msg: String? = null

    /**
     * In JSON, success is read and written through TeclaBooleanIntAsBoolSerializer instead of the
     * default Boolean handling; the map paths do not use that serializer.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    var scene: String? = null

    var duration: Int? = null

    var size: Long? = null

    var height: Int? = null

    var width: Int? = null

    var creationDate: Long? = null

    var modifyDate: Long? = null

    var tempVideoThumbPath: String? = null

    companion object {
        /**
         * Each key is read with the getter that matches the field's declared type, always with
         * null as the default. A key missing from data leaves that field null.
         */
        fun createFromMap(data: Map<String, Any?>?): PhotoBrowserChooseVideoResult {
            val res = PhotoBrowserChooseVideoResult()

            res.localId = TeclaUtils.getStringValueOrDefault(data, "localId", null)

            res.tempFilePath = TeclaUtils.getStringValueOrDefault(data, "tempFilePath", null)

            res.tempFile = TeclaUtils.getStringValueOrDefault(data, "tempFile", null)

            res.filePath = TeclaUtils.getStringValueOrDefault(data, "filePath", null)

            res.apFilePath = TeclaUtils.getStringValueOrDefault(data, "apFilePath", null)

            res.errorCode = TeclaUtils.getIntValueOrDefault(data, "errorCode", null)

            res.error = TeclaUtils.getIntValueOrDefault(data, "error", null)

            res.errorDesc = TeclaUtils.getStringValueOrDefault(data, "errorDesc", null)

            res.errorMessage = TeclaUtils.getStringValueOrDefault(data, "errorMessage", null)

            res.msg = TeclaUtils.getStringValueOrDefault(data, "msg", null)

            res.success = TeclaUtils.getBooleanValueOrDefault(data, "success", null)

            res.scene = TeclaUtils.getStringValueOrDefault(data, "scene", null)

            res.duration = TeclaUtils.getIntValueOrDefault(data, "duration", null)

            res.size = TeclaUtils.getLongValueOrDefault(data, "size", null)

            res.height = TeclaUtils.getIntValueOrDefault(data, "height", null)

            res.width = TeclaUtils.getIntValueOrDefault(data, "width", null)

            res.creationDate = TeclaUtils.getLongValueOrDefault(data, "creationDate", null)

            res.modifyDate = TeclaUtils.getLongValueOrDefault(data, "modifyDate", null)

            res.tempVideoThumbPath = TeclaUtils.getStringValueOrDefault(data, "tempVideoThumbPath", null)

            return res
        }

        // Returns null when the string cannot be decoded.
        fun transformToSelf(jsonString: String): PhotoBrowserChooseVideoResult? {
            // A new Json instance is built on every call. ignoreUnknownKeys lets input carry keys
            // this class does not declare without failing the decode.
            val json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                json.decodeFromString<PhotoBrowserChooseVideoResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toJsonString(): String{
        // ignoreUnknownKeys only affects decoding. With encodeDefaults left at its default of
        // false, any field still equal to its null initializer is left out of the output. For
        // example, a result with only localId set encodes to a single-key object.
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike toJsonString, this map always holds all nineteen keys, with null values kept, so
        // a consumer can tell a field that was absent only by its null value.
        return mapOf(
            "localId" to localId,
            "tempFilePath" to tempFilePath,
            "tempFile" to tempFile,
            "filePath" to filePath,
            "apFilePath" to apFilePath,
            "errorCode" to errorCode,
            "error" to error,
            "errorDesc" to errorDesc,
            "errorMessage" to errorMessage,
            "msg" to msg,
            "success" to success,
            "scene" to scene,
            "duration" to duration,
            "size" to size,
            "height" to height,
            "width" to width,
            "creationDate" to creationDate,
            "modifyDate" to modifyDate,
            "tempVideoThumbPath" to tempVideoThumbPath,
        )
    }
}
