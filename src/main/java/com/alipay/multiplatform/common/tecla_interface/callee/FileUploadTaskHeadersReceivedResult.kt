/*
 * Holds an integer upload task id and a string-to-string header map, and converts them between
 * JSON text, a plain map and this object. JSON goes through kotlinx.serialization, with the header
 * map handled by TeclaMapSerializer. The map form is read key by key through TeclaUtils helpers.
 * Both fields are nullable, so missing input leaves them null.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable

@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-open-file-mpaas_open_file_api",
    ExportJarName = "api", Level = "base-component", Product = "开放文件API服务"
)
@Suppress("ClassName")
class FileUploadTaskHeadersReceivedResult: TeclaAPIEntity() {

    // 任务 id
    var uploadTaskId: Int? = null

    // 响应 header
    @Serializable(with = TeclaMapSerializer::class)
    var header: Map<String, String>? = null

    override fun toJsonString(): String {
        // A new Json instance is built on each call, and the same settings are used again when
        // decoding.
        val customJson = Json {
            ignoreUnknownKeys = true
        }
        return customJson.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The keys match the names that createFromMap reads back.
        return mapOf(
                "uploadTaskId" to uploadTaskId,
                "header" to header
        )
    }

    companion object {

        fun transformToSelf(jsonString: String): FileUploadTaskHeadersReceivedResult? {
            val customJson = Json {
                ignoreUnknownKeys = true
            }
            // Any failure while decoding, such as malformed text or a wrong field type, returns
            // null instead of throwing; unknown keys are skipped.
            return try {
                customJson.decodeFromString<FileUploadTaskHeadersReceivedResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * A null or empty map gives an object with both fields null, because both lookups default
         * to null.
         */
        fun createFromMap(data: Map<String, Any?>?): FileUploadTaskHeadersReceivedResult {
            val fileUploadTaskHeadersReceivedResult = FileUploadTaskHeadersReceivedResult()
            val innerThis = TeclaUtils
            fileUploadTaskHeadersReceivedResult.uploadTaskId =
                innerThis.getIntValueOrDefault(data, "uploadTaskId", null)
            fileUploadTaskHeadersReceivedResult.header = try {
                innerThis.convertInnerType(
                    innerThis.getMapValueOrDefault(
                        data,
                        "header",
                        null
                    ),
                    1
                ) {
                    // Each header value is converted as a String; a value that cannot be cast
                    // throws and is reported through the catch below.
                    innerThis.convertPrimaryType(it, "String") as String
                } as Map<String, String>?
            } catch (e: Exception) {
                // A TeclaErrorResult is passed on as it is; any other exception becomes a
                // paramsInvalid error that names the expected header type.
                throw if (e is TeclaErrorResult) e  else TeclaErrorResult.StandardError.paramsInvalid(
                    "header 参数类型错误， 必须是 Map<String, String>? 类型！"
                )
            }
            return fileUploadTaskHeadersReceivedResult
        }

    }

}
