/*
 * Holds a download task's id and the headers it received, and converts it between a loose
 * key-value map, a JSON string and the typed object. createFromMap reads the same two keys that
 * toMapData writes. transformToSelf and toJsonString round-trip JSON, with headers going through
 * TeclaMapSerializer.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@Serializable
class FileDownloadTaskHeadersReceivedResult:TeclaAPIEntity() {

    var downloadTaskId: Int? = null
    @Serializable(with=TeclaMapSerializer::class)
    var headers: Map<String, String>? = null
    
    override fun toMapData(): Map<String, Any?> {
        val tempStruct = mapOf<String, Any?>(
               "downloadTaskId" to downloadTaskId,
                "headers" to headers,
        )
        
        return tempStruct
    }
    companion object {
    fun createFromMap(data: Map<String, Any?>?): FileDownloadTaskHeadersReceivedResult {
        val result = FileDownloadTaskHeadersReceivedResult()

        result.downloadTaskId = TeclaUtils.getIntValueOrDefault(data, "downloadTaskId", null)
       try {
            result.headers = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "headers", null), 1) { value: Any? -> TeclaUtils.convertPrimaryType(value, "String") as String } as Map<String, String>?
        } catch (err: Exception) {
            // Any failure while converting headers that is not already a TeclaErrorResult is
            // rethrown as paramsInvalid, so callers only see TeclaErrorResult for a bad headers
            // value.
            throw if (err is TeclaErrorResult) err else TeclaErrorResult.StandardError.paramsInvalid("headers 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
       
        return result
    }


    fun transformToSelf(jsonString: String): FileDownloadTaskHeadersReceivedResult? {
        val json = Json {
            ignoreUnknownKeys = true
        }
        // Unknown JSON fields are ignored. The nullable serializer turns a JSON null into null,
        // and any parse error also returns null instead of throwing.
        try {
             json.serializersModule
            return json.decodeFromString(FileDownloadTaskHeadersReceivedResult.serializer().nullable, jsonString)
        } catch (err: Exception) {
            return null
        }
    }
    }
    override fun toJsonString(): String {
        val json = Json { 
           ignoreUnknownKeys = true
        }.apply { serializersModule }
        val serializer = serializer<FileDownloadTaskHeadersReceivedResult>();
        return json.encodeToString(serializer, this);
    }
}
