/*
 * Builds and checks the parameters of an image viewer call, either from a loosely typed map
 * through createFromMap or from JSON through transformToSelf, and turns them back into JSON or a
 * map. createFromMap reads every key with a null default and converts each raw images element
 * through ImageServiceImageViewerImageInfo.createFromMap. Missing or badly typed images make it
 * throw a TeclaErrorResult. checkParam repeats the images rule on an existing instance and asks
 * each element to check itself.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.nullable

@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api",
    ExportJarName = "api",
    Product = "MFS跨端套件",
    Level = "base-component"
)
class ImageServiceImageViewerParam : TeclaAPIEntity()  {

    var init: Int? = null

    var images: List<ImageServiceImageViewerImageInfo>? = null

    /**
     * This flag, and the next two, go through TeclaBooleanIntAsBoolSerializer for JSON instead of
     * the default boolean serializer.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var enablesavephoto: Boolean? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var deletephoto: Boolean? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var enableShowPhotoDownload: Boolean? = null

    var textWaterMarker: String? = null

    companion object {

        fun createFromMap(data: Map<String, Any?>?): ImageServiceImageViewerParam {
            val entity = ImageServiceImageViewerParam()
            entity.init = TeclaUtils.getIntValueOrDefault(data, "init", null)
            // Only the images conversion is guarded here. A non-map element fails its cast and
            // becomes paramsInvalid, while a TeclaErrorResult thrown by an element's createFromMap
            // is rethrown unchanged. Null elements stay null.
            try {
            // Each raw map element is turned into an ImageServiceImageViewerImageInfo
            entity.images = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "images", null), 1, { item: Any? ->
                if (item == null) null else ImageServiceImageViewerImageInfo.createFromMap(item as Map<String, Any>)
            }) as List<ImageServiceImageViewerImageInfo>?
            } catch (e: Exception) {
                val data = when (e) {
                is TeclaErrorResult -> e
                else -> TeclaErrorResult.StandardError.paramsInvalid("images 参数类型错误， 必须是 List<ImageServiceImageViewerImageInfo>? 类型！")
                }
                throw data
            }
            // This runs after the conversion, so images that end up null give the must-pass error
            // rather than the type error.
            if (entity.images == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("images 参数必传！")
            }
            entity.enablesavephoto = TeclaUtils.getBooleanValueOrDefault(data, "enablesavephoto", null)
            entity.deletephoto = TeclaUtils.getBooleanValueOrDefault(data, "deletephoto", null)
            entity.enableShowPhotoDownload = TeclaUtils.getBooleanValueOrDefault(data, "enableShowPhotoDownload", null)
            entity.textWaterMarker = TeclaUtils.getStringValueOrDefault(data, "textWaterMarker", null)
            return entity
        }

        fun transformToSelf(jsonString: String): ImageServiceImageViewerParam? {
            // A new Json instance is built on every call. encodeDefaults only matters for
            // encoding, not for this decode.
            val json = Json { encodeDefaults = true }
            // Any failure, including malformed JSON or a wrong field type, returns null instead of
            // throwing. The nullable serializer also turns a literal null into null.
            return try {
                        json.decodeFromString(ImageServiceImageViewerParam.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
            }

    }

    override fun toJsonString(): String {
        return Json { encodeDefaults = true }.encodeToString(ImageServiceImageViewerParam.serializer(), this)
    }

    /**
     * images is stored as the typed object list, not converted back into maps.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
                                "init" to this.init,
                                "images" to this.images,
                                "enablesavephoto" to this.enablesavephoto,
                                "deletephoto" to this.deletephoto,
                                "enableShowPhotoDownload" to this.enableShowPhotoDownload,
                                "textWaterMarker" to this.textWaterMarker
            )
    }

    override fun checkParam() {
        try {
                    // Validates every image info element of the list
                    TeclaUtils.convertInnerType(this.images, 1, { item: Any? ->
                        (item as? ImageServiceImageViewerImageInfo)?.checkParam()
                        item
                    })
        } catch (e: Exception) {
            val error = when (e) {
                is TeclaErrorResult -> e
                else -> TeclaErrorResult.StandardError.paramsInvalid("images 参数类型错误， 必须是 List<ImageServiceImageViewerImageInfo>? 类型！")
            }
            throw error
        }
                // A null list passes the element loop untouched, so the required check has to come
                // after it.
                if (this.images == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("images 参数必传！")
                }
    }
}
