/*
 * Holds the parameters for saving an image to the album: a file path, a Base64 string and a
 * hideToast flag. They convert to and from a key-value map through createFromMap and toMapData,
 * which use the same three keys. They convert to and from JSON through kotlinx serialization with
 * defaults encoded, and TeclaBooleanIntAsBoolSerializer handles hideToast in JSON.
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

@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "api", Level = "base-component", Product = "MFS跨端套件")
@Serializable
class ImageServiceSaveImageToAlbumParam : TeclaAPIEntity() {
    //图片路径
    var sourcePath: String? = null

    //base64String，Base64编码之后的string
    var base64String: String? = null

    //隐藏系统弹出，默认false（显示）
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var hideToast: Boolean? = false

    companion object {

        /**
         * @param data 一个键值对的集合
         * @return 返回一个自身
         */
        fun createFromMap(data: Map<String, Any?>?): ImageServiceSaveImageToAlbumParam {
            val instance = ImageServiceSaveImageToAlbumParam()
            // Keys that are missing, and a null map, leave both strings null and hideToast false,
            // matching the field defaults.
            instance.sourcePath = TeclaUtils.getStringValueOrDefault(data, "sourcePath", null)
            instance.base64String = TeclaUtils.getStringValueOrDefault(data, "base64String", null)
            instance.hideToast = TeclaUtils.getBooleanValueOrDefault(data, "hideToast", false)
            return instance
        }

        /**
         * @param jsonString json字符串
         * @return 对象
         */
        fun transformToSelf(jsonString: String): ImageServiceSaveImageToAlbumParam? {
            val json = Json { encodeDefaults = true }
            return try {
                // Any decoding exception, such as malformed JSON, becomes a null result, so
                // callers must handle null instead of catching errors.
                json.decodeFromString<ImageServiceSaveImageToAlbumParam?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun checkParam() {

    }

    override fun toJsonString(): String {
        // With encodeDefaults on, fields left at their defaults, such as a null sourcePath or a
        // false hideToast, still appear in the output.
        val json = Json { encodeDefaults = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        map["sourcePath"] = sourcePath
        map["base64String"] = base64String
        map["hideToast"] = hideToast
        return map
    }
}
