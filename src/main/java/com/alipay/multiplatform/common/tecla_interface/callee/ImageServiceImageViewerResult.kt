/*
 * Holds the result of an image viewer call (a success flag, the photo list left after deletion, an
 * error code and two message texts) and converts it between a string-keyed map and JSON.
 * createFromMap and toMapData use the same five keys, so a map built by one can be read back by
 * the other. transformToSelf and toJsonString go through kotlinx.serialization, and success is
 * handled by TeclaBooleanIntAsBoolSerializer.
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

/**
 * @description 预览API返回结果
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "api", Level = "base-component", Product = "MFS跨端套件")
class ImageServiceImageViewerResult: TeclaAPIEntity() {
    //是否预览成功
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    // 删除后的照片列表
    var photos_after_delete: String? = null

    // 预览失败错误码
    var error: Int? = null

    // 错误信息描述
    var message: String? = null

    // 错误信息描述
    var errorMessage: String? = null

    companion object {
        /**
         * Each field is filled from the key of the same name with null as the fallback, so
         * renaming a key here without changing toMapData breaks the round trip.
         */
        fun createFromMap(data: Map<String, Any>?): ImageServiceImageViewerResult {
            val entity = ImageServiceImageViewerResult()
            entity.success = TeclaUtils.getBooleanValueOrDefault(data, "success", null)
            entity.photos_after_delete = TeclaUtils.getStringValueOrDefault(data, "photos_after_delete", null)
            entity.error = TeclaUtils.getIntValueOrDefault(data, "error", null)
            entity.message = TeclaUtils.getStringValueOrDefault(data, "message", null)
            entity.errorMessage = TeclaUtils.getStringValueOrDefault(data, "errorMessage", null)
            return entity
        }

        fun transformToSelf(jsonString: String): ImageServiceImageViewerResult? {
            // A new Json instance is built on every call, and ignoreUnknownKeys lets extra keys in
            // the input pass instead of failing the decode.
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                // Decoding to a nullable type lets a JSON null literal come back as null.
                json.decodeFromString<ImageServiceImageViewerResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Null fields stay in the map as null values, so all five keys are always present.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "success" to success,
            "photos_after_delete" to photos_after_delete,
            "error" to error,
            "message" to message,
            "errorMessage" to errorMessage
        )
    }

    override fun toJsonString(): String {
        // Because kotlinx Json leaves out default values unless encodeDefaults is set, fields
        // still at their null default are omitted from the output.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

}
