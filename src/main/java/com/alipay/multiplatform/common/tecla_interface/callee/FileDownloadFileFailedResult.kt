/*
 * Holds the fields of a failed file download result and converts it between lenient JSON text, an
 * untyped map and itself. transformToSelf and toJsonString cover JSON, while createFromMap and
 * toMapData use the same six keys, so a map from toMapData can be passed back to createFromMap.
 * Only the header conversion in createFromMap turns its failures into a TeclaErrorResult.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-open-file-mpaas_open_file_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "开放文件API服务"
)
class FileDownloadFileFailedResult : TeclaAPIEntity() {


    var error: Int? = null

    var subErrorCode: Int? = null

    var errorMessage: String? = null

    /**
     * The header map is encoded and decoded through TeclaMapSerializer instead of the default map
     * serializer.
     */
    @Serializable(with = TeclaMapSerializer::class)
    var header: Map<String,String>? = null

    var statusCode: Int? = null

    var data: String? = null


    companion object {

        /**
         * 转换 Json 对象为 自身 实体对象
         * @param jsonString Json对象
         */
        fun transformToSelf(jsonString: String): FileDownloadFileFailedResult? {
            val json = Json { isLenient = true }
            var result: FileDownloadFileFailedResult? = null
            try {
                // Any decoding exception is swallowed, so a null return covers both malformed JSON
                // and a decoded null.
                result = json.decodeFromString<FileDownloadFileFailedResult?>(jsonString)
            } catch (e: Exception) {
            }
            return result
        }

        fun createFromMap(data: Map<String, Any?>?): FileDownloadFileFailedResult {
            val teclaAPIEntity = FileDownloadFileFailedResult()
            teclaAPIEntity.error = TeclaUtils.getIntValueOrDefault(data, "error", null)
            teclaAPIEntity.subErrorCode = TeclaUtils.getIntValueOrDefault(data, "subErrorCode", null)
            teclaAPIEntity.errorMessage = TeclaUtils.getStringValueOrDefault(data, "errorMessage", null)
            try {
                val any = TeclaUtils.getMapValueOrDefault(data, "header", null)
                // Each header value goes through convertPrimaryType with "String" and is cast to
                // String; a value that fails there lands in the catch below.
                teclaAPIEntity.header = TeclaUtils.convertInnerType(any, 1) { value: Any? ->
                    TeclaUtils.convertPrimaryType(value, "String") as String
                } as Map<String, String>?
            } catch (e: Exception) {
                // An existing TeclaErrorResult is rethrown unchanged, and any other exception
                // becomes a params-invalid error saying header must be Map<String, String>?.
                throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("header 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
            teclaAPIEntity.statusCode = TeclaUtils.getIntValueOrDefault(data, "statusCode", null)
            teclaAPIEntity.data = TeclaUtils.getStringValueOrDefault(data, "data", null)
            return teclaAPIEntity
        }

    }
    
    /**
     * Json对象转化成自身的Json字符串对象
     */
    override fun toJsonString(): String {
        // A lenient Json instance is created on each call, not shared.
        val json = Json { isLenient = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Null fields are kept as null entries, so the map always has all six keys.
        return mapOf<String, Any?>(
            "error" to error,
            "subErrorCode" to subErrorCode,
            "errorMessage" to errorMessage,
            "header" to header,
            "statusCode" to statusCode,
            "data" to data
        )
    }


}
