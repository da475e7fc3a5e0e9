/*
 * Holds the options for a video-choosing request and converts them between a JSON string, a
 * loosely typed map and the object itself. transformToSelf decodes JSON and turns any failure into
 * null. createFromMap reads each key from a map and raises a params-invalid error naming the field
 * when a list field cannot be converted. checkParam re-checks the two list fields. toJsonString
 * and toMapData convert back out, and the Boolean fields use TeclaBooleanIntAsBoolSerializer for
 * JSON.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
class PhotoBrowserChooseVideoParam: TeclaAPIEntity() {

    companion object {

        fun transformToSelf(jsonString: String): PhotoBrowserChooseVideoParam? {
            // A new Json instance is built on each call, and ignoreUnknownKeys lets extra keys
            // through instead of failing the decode.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // The nullable serializer makes a literal JSON null decode to null rather than
                // throw, so callers get null both for that and for any caught exception.
                val result = json.decodeFromString(PhotoBrowserChooseVideoParam.serializer().nullable, jsonString)
                result
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(data: Map<String, Any?>?): PhotoBrowserChooseVideoParam {
            val result = PhotoBrowserChooseVideoParam()
            try {
                // The conversion goes one level deep and casts each element to String. Errors that
                // are not already a TeclaErrorResult are wrapped with a field-specific message,
                // and existing ones are rethrown unchanged.
                result.sourceType = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "sourceType", null), 1) { TeclaUtils.convertPrimaryType(it, "String") as String } as List<String>?
            } catch (e: Exception) {
                throw (if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("sourceType 参数类型错误， 必须是 List<String>? 类型！") else e)
            }
            try {
                result.camera = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "camera", null), 1) { TeclaUtils.convertPrimaryType(it, "String") as String } as List<String>?
            } catch (e: Exception) {
                throw (if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("camera 参数类型错误， 必须是 List<String>? 类型！") else e)
            }
            // The scalar fields have no try block. The defaults passed here (60, true, false,
            // true) match the property initializers, so the values agree with a freshly
            // constructed object.
            result.maxDuration = TeclaUtils.getIntValueOrDefault(data, "maxDuration", 60)
            result.compressed = TeclaUtils.getBooleanValueOrDefault(data, "compressed", null)
            result.enableEdit = TeclaUtils.getBooleanValueOrDefault(data, "enableEdit", null)
            result.enableVideoRecordFilter = TeclaUtils.getBooleanValueOrDefault(data, "enableVideoRecordFilter", true)
            result.enableVideoEditFilter = TeclaUtils.getBooleanValueOrDefault(data, "enableVideoEditFilter", false)
            result.needLocalId = TeclaUtils.getBooleanValueOrDefault(data, "needLocalId", true)
            result.isShowVideoTimeIndicator = TeclaUtils.getBooleanValueOrDefault(data, "isShowVideoTimeIndicator", null)
            return result
        }

    }

    /**
    *可选的数据来源
    */
    var sourceType: List<String>? = null

    /**
    *可选的摄像头
    */
    var camera: List<String>? = null

    /**
    *最大录制时长, 默认60
    */
    var maxDuration: Int? = 60

    /**
    *压缩字段
    */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var compressed: Boolean? = null

    /**
    *是否进入编辑态
    */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var enableEdit: Boolean? = null

    /**
    *视频录制：是否加载官方内置滤镜
    */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var enableVideoRecordFilter: Boolean? = true

    /**
    *视频编辑：是否加载官方内置滤镜
    */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var enableVideoEditFilter: Boolean? = false

    /**
    * 是否返回localId
    */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var needLocalId: Boolean? = true

    /**
    *视频指示器是否显示剩余时间
    */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isShowVideoTimeIndicator: Boolean? = null

    /**
     * An identity lambda is passed, so elements are not converted. Only errors raised by
     * convertInnerType itself are wrapped, with the same messages createFromMap uses.
     */
    override fun checkParam() {
        try {
            TeclaUtils.convertInnerType(sourceType, 1) { it }
        } catch (e: Exception) {
            throw (if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("sourceType 参数类型错误， 必须是 List<String>? 类型！") else e)
        }
        try {
            TeclaUtils.convertInnerType(camera, 1) { it }
        } catch (e: Exception) {
            throw (if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("camera 参数类型错误， 必须是 List<String>? 类型！") else e)
        }
    }

    override fun toJsonString():String {
        // By the kotlinx default, properties still equal to their initializer are left out of the
        // output. For example, maxDuration 60 and needLocalId true do not appear, while
        // maxDuration 30 does.
        return Json { ignoreUnknownKeys = true }.encodeToString(PhotoBrowserChooseVideoParam.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Null values stay in the map, and the keys match those read by createFromMap, so its
        // output can be fed back into that method.
        val data = mapOf(
            "sourceType" to sourceType,
            "camera" to camera,
            "maxDuration" to maxDuration,
            "compressed" to compressed,
            "enableEdit" to enableEdit,
            "enableVideoRecordFilter" to enableVideoRecordFilter,
            "enableVideoEditFilter" to enableVideoEditFilter,
            "needLocalId" to needLocalId,
            "isShowVideoTimeIndicator" to isShowVideoTimeIndicator
        )
        return data
    }

}
