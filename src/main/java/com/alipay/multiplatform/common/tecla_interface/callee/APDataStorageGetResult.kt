/*
 * Holds the result of a data-storage get call: the stored value, a success flag, two integer error
 * codes and two message strings. It converts between three forms: a JSON string, a plain map, and
 * an instance built back from either one. The JSON paths use kotlinx.serialization, and `success`
 * goes through a custom serializer. The map paths use `TeclaUtils` lookups.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * <p>
 * 响应内容说明 
 * </p>
 *
 */
@Serializable
class APDataStorageGetResult:TeclaAPIEntity() {

    // 数据值
    var data:String? = null
    // 成功标志
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success:Boolean? = null
    // 错误码
    var error:Int?=null
    // 错误码
    var errNo:Int? = null
    // 错误信息
    var errorMessage:String? = null
    var message:String? = null

    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    override fun toJsonString(): String{
        // Only `explicitNulls` is set, so properties still equal to their null default are left
        // out of the output because `encodeDefaults` stays off.
        val jsonParser = Json{
            explicitNulls = true
        }
        return jsonParser.encodeToString(APDataStorageGetResult.serializer(),this)
    }

    /**
     * These keys match the ones `createFromMap` reads, so a map from here can rebuild an equal
     * instance.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "data" to data,
            "success" to success,
            "error" to error,
            "errNo" to errNo,
            "errorMessage" to errorMessage,
            "message" to message,
        )
    }

    companion object {

        fun createFromMap(map: Map<String, Any?>): APDataStorageGetResult {
            val result = APDataStorageGetResult()
            // Each lookup passes null as its default, so a field falls back to null whenever the
            // helper uses the default.
            result.data = TeclaUtils.getStringValueOrDefault(map, "data",null);
            result.success = TeclaUtils.getBooleanValueOrDefault(map, "success",null);
            result.error = TeclaUtils.getIntValueOrDefault(map, "error",null);
            result.errNo = TeclaUtils.getIntValueOrDefault(map, "errNo",null);
            result.errorMessage = TeclaUtils.getStringValueOrDefault(map, "errorMessage",null);
            result.message = TeclaUtils.getStringValueOrDefault(map, "message",null)
            return result
        }

        // Returns null when the string cannot be parsed
        @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
        fun transformToSelf(jsonString: String): APDataStorageGetResult? {
            val jsonParser = Json{
                explicitNulls = true
            }
            return try {
                // The nullable serializer turns the JSON literal `null` into a null result instead
                // of an error.
                jsonParser.decodeFromString(APDataStorageGetResult.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

    }
}
