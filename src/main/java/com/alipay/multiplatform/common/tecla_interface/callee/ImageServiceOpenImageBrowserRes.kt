/*
 * Carries an optional list of image info entries and converts it to and from JSON and plain maps.
 * Encoding goes through kotlinx serialization and decoding through transformToSelf, which returns
 * null when the JSON cannot be decoded. The map path runs through createFromMap, which rebuilds
 * each entry with ImageServiceOpenImageInfo.createFromMap. It turns any non-Tecla failure into a
 * params-invalid error.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "api", Level = "base-component", Product = "MFS跨端套件")
class ImageServiceOpenImageBrowserRes : TeclaAPIEntity() {
    var images: List<ImageServiceOpenImageInfo>? = null

    override fun toJsonString(): String {
        val json =
            Json {
                ignoreUnknownKeys = true
            }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf<String, Any?>(
            "images" to this.images,
        )
    }

    companion object {

        fun createFromMap(data: Map<String, Any?>?): ImageServiceOpenImageBrowserRes {
            val res =  ImageServiceOpenImageBrowserRes()
            try {
                // Null items stay null; every other item is cast to Map<String, Any> and rebuilt
                // through ImageServiceOpenImageInfo.createFromMap.
                res.images = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "images", null), 1) { item ->
                    if (item == null) null else ImageServiceOpenImageInfo.createFromMap(item as Map<String, Any>)
                } as List<ImageServiceOpenImageInfo>?
            } catch (e: Exception) {
                // A TeclaErrorResult raised by a nested item is rethrown unchanged, keeping its
                // own message; anything else, such as a failed cast, becomes a generic
                // paramsInvalid.
                if (e !is TeclaErrorResult) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("images 参数类型错误， 必须是 List<ImageServiceOpenImageInfo>? 类型！")
                }
                throw e
            }
            return res
        }

        fun transformToSelf(jsonString: String): ImageServiceOpenImageBrowserRes? {
        val json =
            Json {
                ignoreUnknownKeys = true
            }
        return try {
            json.decodeFromString<ImageServiceOpenImageBrowserRes?>(jsonString)
        } catch (e: Exception) {
            null
        }
    }

    }
}
