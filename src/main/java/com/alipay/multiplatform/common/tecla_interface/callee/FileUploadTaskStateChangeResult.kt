/*
 * Carries the state of one file upload (task id, progress, bytes written and bytes expected), with
 * every field nullable. The object converts to and from two forms. A JSON string is produced by
 * toJsonString and read back by transformToSelf, both using the kotlinx.serialization serializer.
 * A map is produced by toMapData and read back by createFromMap, both using the same four key
 * names.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.Serializable

@Serializable
@MpaasClassInfo(
        BundleName = "multiplatform-open-file-mpaas_open_file_api",
        ExportJarName = "api",
        Product = "开放文件API服务",
        Level = "base-component"
)
class FileUploadTaskStateChangeResult : TeclaAPIEntity() {
    // 上传任务ID
    var uploadTaskId: Int? = null
    // 上传进度
    var progress: Double? = null
    // 已上传的字节数
    var totalBytesWritten: Long? = null
    // 预期需要上传的总字节数
    var totalBytesExpectedToWrite: Long? = null

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, so it does not change this encoded output.
        val json = Json { ignoreUnknownKeys = true }
        json.serializersModule
        return json.encodeToString(FileUploadTaskStateChangeResult.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The keys must match the names read in createFromMap so that a map round-trips.
        return mapOf<String, Any?>(
                "uploadTaskId" to uploadTaskId,
                "progress" to progress,
                "totalBytesWritten" to totalBytesWritten,
                "totalBytesExpectedToWrite" to totalBytesExpectedToWrite,
        )
    }

    @MpaasClassInfo(
            BundleName = "multiplatform-open-file-mpaas_open_file_api",
            ExportJarName = "api",
            Product = "开放文件API服务",
            Level = "base-component"
    )
    companion object {

        /**
         * Each field is read with null passed as the default, so a missing entry leaves that field
         * unset.
         */
        fun createFromMap(data: Map<String, Any?>?): FileUploadTaskStateChangeResult {
            val obj = FileUploadTaskStateChangeResult()
            obj.uploadTaskId = TeclaUtils.getIntValueOrDefault(data, "uploadTaskId", null)
            obj.progress = TeclaUtils.getDoubleValueOrDefault(data, "progress", null)
            obj.totalBytesWritten = TeclaUtils.getLongValueOrDefault(data, "totalBytesWritten", null)
            obj.totalBytesExpectedToWrite = TeclaUtils.getLongValueOrDefault(data, "totalBytesExpectedToWrite", null)
            return obj
        }

        // Returns null when the string cannot be parsed
        fun transformToSelf(jsonString: String): FileUploadTaskStateChangeResult? {
            var result: Any? = null
            val json = Json { ignoreUnknownKeys = true }
            try {
                json.serializersModule
                // The nullable serializer lets a JSON literal null decode to null, and unknown
                // keys are skipped. Any parse exception is swallowed, which leaves result null.
                result = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
            }
            // Result holds only null or a decoded instance, so this cast matches the declared
            // return type.
            return result as FileUploadTaskStateChangeResult?
        }
    }
}
