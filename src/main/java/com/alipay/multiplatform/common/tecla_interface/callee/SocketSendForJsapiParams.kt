/*
 * Holds the parameters for sending data over a socket task and converts them between a map, JSON
 * and a map again. Instances come from createFromMap, which requires data, or from
 * transformToSelf, which does not check it, so decoded instances need checkParam before use. The
 * two flags are nullable, and null means the caller did not supply them.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.JsonBuilder as f_2
import kotlinx.serialization.Serializable as q

@q
class SocketSendForJsapiParams : TeclaAPIEntity() {
    var socketTaskID: String? = null
    var data: String? = null
    /**
     * Both flags are encoded and decoded through TeclaBooleanIntAsBoolSerializer instead of the
     * default Boolean serializer.
     */
    @q(with = TeclaBooleanIntAsBoolSerializer::class)
    var isBuffer: Boolean? = null
    @q(with = TeclaBooleanIntAsBoolSerializer::class)
    var fromRemoteDebug: Boolean? = null

    companion object {
        @Throws(TeclaErrorResult::class)
        fun createFromMap(map: Map<String, Any?>): SocketSendForJsapiParams {
            val entity = SocketSendForJsapiParams()
            entity.apply {
                socketTaskID = TeclaUtils.getStringValueOrDefault(map, "socketTaskID", null)
                data = TeclaUtils.getStringValueOrDefault(map, "data", null)
                // Only data is required, and the check runs before the flags are read. With no
                // "data" key, the call throws and returns no entity.
                if (data == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("data 参数必传！")
                }
                isBuffer = TeclaUtils.getBooleanValueOrDefault(map, "isBuffer", null)
                fromRemoteDebug = TeclaUtils.getBooleanValueOrDefault(map, "fromRemoteDebug", null)
            }
            return entity
        }

        // Returns null when the string cannot be parsed.
        fun transformToSelf(jsonString: String): SocketSendForJsapiParams? {
            // With ignoreUnknownKeys, extra fields are skipped. A JSON object without data still
            // decodes, because data defaults to null.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Applies the same rule as createFromMap, for instances decoded from JSON or changed after
        // creation.
        this.data.apply {
            if (this == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("data 参数必传！")
            }
        }
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String,Any?> {
        // All four keys are always present. Unset values appear as null entries rather than being
        // left out.
        return mapOf(
            "socketTaskID" to socketTaskID,
            "data" to data,
            "isBuffer" to isBuffer,
            "fromRemoteDebug" to fromRemoteDebug
        )
    }
}
