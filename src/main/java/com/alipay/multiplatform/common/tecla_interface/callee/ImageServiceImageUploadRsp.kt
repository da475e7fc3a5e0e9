/*
 * Holds the result of an image upload call (media id, public link, completion flag, progress,
 * status, task id and source path) and converts it between a string-keyed map, a JSON string and
 * this object. Maps are read field by field through TeclaUtils helpers. JSON goes through the
 * kotlinx.serialization serializer generated for the class, so the property names serve as both
 * the map keys and the JSON keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * ImageServiceImageUpload
 *  图片服务API，图片上传接口
 *
 * Output Parameter:
 * @multimediaID 媒体id
 * @publicUrl 上传后文件公网链接
 * @isComplete 是否上传完成
 * @progress 上传进度
 * @status 处于哪种状态
 * @taskID 上传后任务 id
 * @sourcePath 源文件的文件路径
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "api", Level = "base-component", Product = "MFS跨端套件")
class ImageServiceImageUploadRsp: TeclaAPIEntity() {

    companion object {
        /**
         * 此处通过原始数据构造相同对象，可用于从map到object的转换
         */
        fun createFromMap(data: Map<String, Any?>?): ImageServiceImageUploadRsp {
            val result = ImageServiceImageUploadRsp()
            with(result) {
                // Each key matches its property name, and null is the default handed to TeclaUtils
                // for every field.
                multimediaID = TeclaUtils.getStringValueOrDefault(data, "multimediaID", null)
                publicUrl = TeclaUtils.getStringValueOrDefault(data, "publicUrl", null)
                isComplete = TeclaUtils.getBooleanValueOrDefault(data, "isComplete", null)
                progress = TeclaUtils.getIntValueOrDefault(data, "progress", null)
                // status is read as a string and turned into an ImageServiceStatusType by
                // cast2Enum.
                status = ImageServiceStatusType.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "status", null))
                taskID = TeclaUtils.getStringValueOrDefault(data, "taskID", null)
                sourcePath = TeclaUtils.getStringValueOrDefault(data, "sourcePath", null)
            }
            return result
        }

        // Returns null when the json string cannot be decoded
        fun transformToSelf(jsonString: String): ImageServiceImageUploadRsp? {
            // A new Json instance is built on every call, and ignoreUnknownKeys lets payloads with
            // extra fields decode instead of throwing.
            val json: Json = Json {
                this.ignoreUnknownKeys = true
            }
            var ret: ImageServiceImageUploadRsp? = null
            ret = try {
                json.serializersModule
                // The nullable serializer lets a literal JSON null decode to a null result, while
                // malformed JSON or mismatched field types throw and are caught below.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
            return ret
        }
    }

    /**
     * Encoding uses the generated serializer, so isComplete is written through
     * TeclaBooleanIntAsBoolSerializer.
     */
    override fun toJsonString(): String {
        val json = Json {
            this.ignoreUnknownKeys = true
        }
        json.serializersModule
        val jsonString: String
        jsonString = json.encodeToString(serializer(), this)
        return jsonString
    }

    override fun toMapData(): Map<String, Any?> {
        // The keys mirror those read by createFromMap, but status is stored as the enum value
        // itself rather than its string form.
        val ret = mapOf(
            "multimediaID" to this.multimediaID,
            "publicUrl" to this.publicUrl,
            "isComplete" to this.isComplete,
            "progress" to this.progress,
            "status" to this.status,
            "taskID" to this.taskID,
            "sourcePath" to this.sourcePath,
        )
        return ret
    }

    var multimediaID: String? = null
    var publicUrl: String? = null
    /**
     * This serializer applies to isComplete only on the JSON paths; the map path reads it with
     * getBooleanValueOrDefault instead.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isComplete: Boolean? = null
    var progress: Int? = null
    var status: ImageServiceStatusType? = null
    var taskID: String? = null
    var sourcePath: String? = null
}
