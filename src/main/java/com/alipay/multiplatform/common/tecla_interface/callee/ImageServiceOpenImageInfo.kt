/*
 * Holds the parameters for opening an image: four optional strings and an optional
 * string-to-string map of extra parameters. It converts between this object, JSON and a loosely
 * typed key-value map. createFromMap builds an instance from map data and coerces each extraParams
 * value to a String, while checkParam checks the shape of a map that is already set. Conversion
 * failures that are not already TeclaErrorResult are rethrown as a paramsInvalid error, whereas
 * transformToSelf returns null when JSON decoding fails.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "api", Level = "base-component", Product = "MFS跨端套件")
@Serializable
public class ImageServiceOpenImageInfo: TeclaAPIEntity() {
    public var imageUrl: String? = null

    public var localID: String? = null

    public var filePath: String? = null

    public var multimediaID: String? = null

    @Serializable(with = TeclaMapSerializer::class)
    public var extraParams: Map<String, String>? = null

    override fun checkParam() {
        try {
            // Values are passed through unchanged; only the map's shape is checked
            TeclaUtils.convertInnerType(this.extraParams, 1, { it })
        } catch (e: Exception) {
            // An existing TeclaErrorResult propagates unchanged; any other exception becomes the
            // same paramsInvalid error, so callers see a single error type.
            throw if (e !is TeclaErrorResult) {
                TeclaErrorResult.StandardError.paramsInvalid("extraParams 参数类型错误， 必须是 Map<String, String>? 类型！")
            } else {
                e
            }
        }
    }

    override fun toJsonString(): String {
        // A new Json configuration is built on every call, and the generated serializer encodes
        // all declared fields.
        return Json {
            this.ignoreUnknownKeys = true
        }.encodeToString(serializer(), this@ImageServiceOpenImageInfo)
    }

    override fun toMapData(): Map<String, Any?> {
        // The keys match the ones createFromMap reads, so this map can be fed back into it;
        // extraParams goes in as is, including null.
        return mapOf("imageUrl" to this.imageUrl, "localID" to this.localID, "filePath" to this.filePath, "multimediaID" to this.multimediaID, "extraParams" to this.extraParams)
    }

    public companion object {
        public fun createFromMap(data: Map<String, Any>?): ImageServiceOpenImageInfo {
            val obj = ImageServiceOpenImageInfo()
            // null is passed as the default for a missing key.
            obj.imageUrl = TeclaUtils.getStringValueOrDefault(data, "imageUrl", null)
            obj.localID = TeclaUtils.getStringValueOrDefault(data, "localID", null)
            obj.filePath = TeclaUtils.getStringValueOrDefault(data, "filePath", null)
            obj.multimediaID = TeclaUtils.getStringValueOrDefault(data, "multimediaID", null)
            try {
                // Each value is coerced to a String
                obj.extraParams = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "extraParams", null), 1, {
                    TeclaUtils.convertPrimaryType(it, "String") as String
                }) as Map<String, String>?
            } catch (e: Exception) {
                throw if (e !is TeclaErrorResult) {
                    TeclaErrorResult.StandardError.paramsInvalid("extraParams 参数类型错误， 必须是 Map<String, String>? 类型！")
                } else {
                    e
                }
            }
            return obj
        }

        public fun transformToSelf(jsonString: String): ImageServiceOpenImageInfo? {
            // Returns null both for the JSON literal null, through the nullable serializer, and
            // for any decoding exception, so the two cases look the same to callers.
            return try {
                Json {
                    this.ignoreUnknownKeys = true
                }.decodeFromString(serializer().nullable, jsonString)
            } catch (_: Exception) {
                null
            }
        }
    }
}
