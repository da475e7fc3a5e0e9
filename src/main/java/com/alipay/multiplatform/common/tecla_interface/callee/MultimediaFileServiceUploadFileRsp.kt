/*
 * Holds the result of a multimedia file upload (ID, status, progress, task ID, source path) and
 * converts it between maps, JSON and this object. createFromMap and transformToSelf build
 * instances, and toMapData and toJsonString turn them back into maps and JSON. Every property is
 * nullable and starts as null, so a partly filled response is still a valid object.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "api", Level = "base-component", Product = "MFS\u8de8\u7aef\u5957\u4ef6")
class MultimediaFileServiceUploadFileRsp: TeclaAPIEntity() {

    @MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "api", Level = "base-component", Product = "MFS\u8de8\u7aef\u5957\u4ef6")
    companion object{
        /**
         * Copies each key into the property of the same name, passing null as the default to the
         * TeclaUtils readers.
         */
        fun createFromMap(data: Map<String, Any?>?): MultimediaFileServiceUploadFileRsp {
            val result = MultimediaFileServiceUploadFileRsp()
            result.apply {
                multimediaID = TeclaUtils.getStringValueOrDefault(data, "multimediaID", null)
                // Status arrives as a string and is turned into the enum by cast2Enum.
                status = MultimediaFileServiceStatusType.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "status", null))
                progress = TeclaUtils.getIntValueOrDefault(data, "progress", null)
                taskID = TeclaUtils.getStringValueOrDefault(data, "taskID", null)
                sourcePath = TeclaUtils.getStringValueOrDefault(data, "sourcePath", null)
            }
            return result
        }

        /**
         * Any Exception thrown while decoding is swallowed, so bad JSON yields null rather than an
         * error, and ignoreUnknownKeys lets extra JSON fields through.
         */
        fun transformToSelf(jsonString: String): MultimediaFileServiceUploadFileRsp? {
            var result: MultimediaFileServiceUploadFileRsp? = null;
            try {
                result = Json {
                    ignoreUnknownKeys = true
                }.decodeFromString<MultimediaFileServiceUploadFileRsp?>(jsonString)
            } catch (e: Exception) {}
            return result
        }
    }

     /**
     * 多媒体文件多媒体id
     */
    var multimediaID: String? = null

     /**
     * 多媒体文件当前状态
     */
    var status: MultimediaFileServiceStatusType? = null

     /**
     * 多媒体文件上传进度
     */
    var progress: Int? = null

     /**
     * unique task id 用于标识本次taskid
     */
    var taskID: String? = null

     /**
     * 源文件路径
     */
    var sourcePath: String? = null

    /**
     * Under kotlinx defaults, properties still equal to their null default are left out of the
     * JSON.
     */
    override fun toJsonString(): String {
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString<MultimediaFileServiceUploadFileRsp>(this@MultimediaFileServiceUploadFileRsp)
    }

    override fun toMapData(): Map<String, Any?> {

        // Status is put in as the enum object, whereas createFromMap reads it back as a string.
        return mapOf(
                "multimediaID" to multimediaID,
                "status" to status,
                "progress" to progress,
                "taskID" to taskID,
                "sourcePath" to sourcePath,
                ) }
    }
