/*
 * Holds the arguments for opening an image browser and moves them between JSON, untyped-map and
 * object form. transformToSelf decodes JSON and returns null on failure. createFromMap reads each
 * key with a default, builds every image entry through ImageServiceOpenImageInfo.createFromMap,
 * and throws TeclaErrorResult when images is absent or malformed. checkParam runs the same images
 * check on an instance that already exists. toJsonString and toMapData turn the object back into
 * the two outward forms.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 打开图片浏览器的参数
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "api", Level = "base-component", Product = "MFS跨端套件")
class ImageServiceOpenImageBrowserParam: TeclaAPIEntity() {
    /**
     * 可选填字段
     *
     * 默认值：0
     */
    var index: Int? = 0

    /**
     * 必填字段
     *
     * 默认值：null
     */
    var images: List<ImageServiceOpenImageInfo>? = null

    /**
     * 可选填字段
     *
     * 默认值：false
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var enableShowSave: Boolean? = false

    /**
     * 可选填字段
     *
     * 默认值：false
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var enableShowDelete: Boolean? = false

    /**
     * 可选填字段
     *
     * 默认值：false
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var enableShowEdit: Boolean? = false

    /**
     * 可选填字段
     *
     * 默认值：null
     */
    var animationType: ImageServiceOpenImageBrowserAnimationType? = null

    /**
     * The conversion runs before the null check, so a badly typed images value is reported as a
     * type error rather than as a missing parameter.
     */
    override fun checkParam() {
        try {
            // Validates each image entry; the converted result itself is not kept
            TeclaUtils.convertInnerType(
                this.images,
                1
            ) { doConvert: Any? ->
                (doConvert as? ImageServiceOpenImageInfo)?.checkParam()
                doConvert
            }
        } catch (e: Exception) {
            // A TeclaErrorResult, such as one raised by an entry's own checkParam, is rethrown
            // unchanged to keep its message. Any other exception is replaced by the generic images
            // type error.
            throw if (e is TeclaErrorResult) {
                e
            } else {
                TeclaErrorResult.StandardError.paramsInvalid("images 参数类型错误， 必须是 List<ImageServiceOpenImageInfo>? 类型！")
            }
        }
        // Only null is rejected here, so an empty list passes validation.
        if (this.images == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("images 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // A new Json instance is built on each call, and ignoreUnknownKeys has no effect on
        // encoding.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    /**
     * Values go into the map as they are, so images holds ImageServiceOpenImageInfo objects and
     * animationType holds the enum, not nested maps or strings.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "index" to index,
            "images" to images,
            "enableShowSave" to enableShowSave,
            "enableShowDelete" to enableShowDelete,
            "enableShowEdit" to enableShowEdit,
            "animationType" to animationType
        )
    }

    companion object {
        /**
         * Decoding targets the nullable type, so a JSON null literal also yields null.
         */
        fun transformToSelf(jsonString: String): ImageServiceOpenImageBrowserParam? {
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                json.decodeFromString<ImageServiceOpenImageBrowserParam?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Unlike transformToSelf, failures here throw instead of returning null. An absent index
         * falls back to 0 and absent flags fall back to false.
         */
        fun createFromMap(data: Map<String, Any?>?): ImageServiceOpenImageBrowserParam {
            return ImageServiceOpenImageBrowserParam().also {
                it.index = TeclaUtils.getIntValueOrDefault(data, "index", 0)
                try {
                    // Each non-null element is cast to a map. An element of another type fails the
                    // cast and is reported through the generic type error; null elements stay
                    // null.
                    it.images = TeclaUtils.convertInnerType(
                        TeclaUtils.getListValueOrDefault(
                            data,
                            "images",
                            null
                        ),
                        1
                    ) { doConvert: Any? ->
                        @Suppress("UNCHECKED_CAST")
                        doConvert?.let { item -> ImageServiceOpenImageInfo.createFromMap(item as Map<String, Any>) }
                    } as List<ImageServiceOpenImageInfo>?
                } catch (e: Exception) {
                    throw if (e is TeclaErrorResult) {
                        e
                    } else {
                        TeclaErrorResult.StandardError.paramsInvalid("images 参数类型错误， 必须是 List<ImageServiceOpenImageInfo>? 类型！")
                    }
                }
                // This throws before the flags and animationType are read, so no partly filled
                // object is returned.
                if (it.images == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("images 参数必传！")
                }
                it.enableShowSave = TeclaUtils.getBooleanValueOrDefault(data, "enableShowSave", false)
                it.enableShowDelete =
                    TeclaUtils.getBooleanValueOrDefault(data, "enableShowDelete", false)
                it.enableShowEdit = TeclaUtils.getBooleanValueOrDefault(data, "enableShowEdit", false)
                // When the key is absent, null is passed to cast2Enum.
                it.animationType = ImageServiceOpenImageBrowserAnimationType.Companion.cast2Enum(
                    TeclaUtils.getStringValueOrDefault(data, "animationType", null)
                )
            }
        }
    }
}
