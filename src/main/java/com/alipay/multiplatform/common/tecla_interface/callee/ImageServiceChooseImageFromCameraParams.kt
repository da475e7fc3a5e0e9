/*
 * Carries the options for taking a picture with the camera as three nullable flags: compress, save
 * to album and high quality. The flags are stored through a custom serializer. An instance can be
 * written to JSON or to a plain map, built from a map with per-key defaults, or read back from
 * JSON.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "api", Level = "base-component", Product = "MFS跨端套件")
@Serializable
class ImageServiceChooseImageFromCameraParams : TeclaAPIEntity() {
    /**
     * 是否压缩
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isCompressed: Boolean? = null

    /**
     * 是否存入相册
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var storeToAlbum: Boolean? = false

    /**
     * 是否启用高质量模式，默认开启
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var highQuality: Boolean? = true

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(serializer(), this)
    }
    /**
     * The map keys match the property names, so a map produced here can be passed back to
     * createFromMap; null flags stay in the map as null values.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "isCompressed" to isCompressed,
            "storeToAlbum" to storeToAlbum,
            "highQuality" to highQuality
        )
    }
    /**
     * Left empty, so every combination of flags is accepted, including all null.
     */
    override fun checkParam() {
    }
    companion object {
        /**
         * Takes a nullable map; the defaults given for each key are the same as the field
         * initializers (null, false, true).
         */
        fun createFromMap(data: Map<String, Any?>?): ImageServiceChooseImageFromCameraParams {
            val params = ImageServiceChooseImageFromCameraParams()
            params.isCompressed = TeclaUtils.getBooleanValueOrDefault(data, "isCompressed", null)
            params.storeToAlbum = TeclaUtils.getBooleanValueOrDefault(data, "storeToAlbum", false)
            params.highQuality = TeclaUtils.getBooleanValueOrDefault(data, "highQuality", true)
            return params
        }
        fun transformToSelf(jsonString: String): ImageServiceChooseImageFromCameraParams? {
            val json = Json { ignoreUnknownKeys = true }
            var result: ImageServiceChooseImageFromCameraParams? = null
            try {
                // The nullable serializer lets a JSON literal null decode to a null result, and
                // unknown keys are skipped.
                result = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Unparsable input yields null
            }
            return result
        }
    }
}
