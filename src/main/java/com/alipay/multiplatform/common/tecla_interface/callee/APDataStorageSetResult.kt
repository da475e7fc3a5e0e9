/*
 * Holds the outcome of a set call as nullable fields: a success flag plus numeric error codes and
 * text messages. Instances are built either from a loosely typed map through createFromMap or from
 * JSON through transformToSelf, and are written back out through toMapData or toJsonString. The
 * map paths list each field by hand, while the JSON paths use the generated serializer, so a new
 * field must be added to both map methods.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
class APDataStorageSetResult : TeclaAPIEntity(){
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null   // 是否设置成功
    var error: Int? = null
    var errNo: Int? = null
    var errorMessage: String? = null
    var message: String? = null

    companion object {
        /**
         * Null is passed as every default, so a key that the helper cannot supply leaves that
         * field null.
         */
        fun createFromMap(map: Map<String, Any?>): APDataStorageSetResult {
            val result = APDataStorageSetResult()
            result.success = TeclaUtils.getBooleanValueOrDefault(map, "success", null)
            result.error = TeclaUtils.getIntValueOrDefault(map, "error", null)
            result.errNo = TeclaUtils.getIntValueOrDefault(map, "errNo", null)
            result.errorMessage = TeclaUtils.getStringValueOrDefault(map, "errorMessage", null)
            result.message = TeclaUtils.getStringValueOrDefault(map, "message", null)
            return result
        }

        fun transformToSelf(jsonString: String): APDataStorageSetResult? {
            var instance: APDataStorageSetResult? = null
            try {
                // Extra JSON keys are ignored, and any exception, such as one from malformed
                // input, is swallowed, so the caller receives null.
                instance = Json{ ignoreUnknownKeys = true }.decodeFromString<APDataStorageSetResult?>(jsonString)
            } catch (e: Exception) {
            }
            return instance
        }
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "success" to success,
            "error" to error,
            "errNo" to errNo,
            "errorMessage" to errorMessage,
            "message" to message
        )
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        // The Json settings leave encodeDefaults at false, so properties still at their null
        // default are left out of the output, whereas toMapData keeps them as null entries.
        return json.encodeToString(serializer(), this)
    }
}
