/*
 * Carries the two required inputs for a new incoming call (session id and caller id), built from a
 * map or decoded from JSON and emitted back as a map or JSON. createFromMap validates as it
 * builds, while a JSON-decoded instance is only validated if checkParam is called separately.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    BundleName = "multiplatform-phone-chat_rtc_api",
    ExportJarName = "api",
    Level = "product",
    Product = "音视频通话"
)
@Serializable
public class ChatRTCRoomReceiveNewCallParams : TeclaAPIEntity() {

    /**
     * 实时音视频 session id
     */
    public var sessionId: String? = null

    /**
     * 呼叫者 user ID
     */
    public var callerId: String? = null


    /**
     * Checks sessionId before callerId, so when both are null the thrown error names sessionId.
     */
    override fun checkParam() {
        if (sessionId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("sessionId 参数必传！")
        }

        if (callerId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("callerId 参数必传！")
        }

    }

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, so here it does not change the output.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(serializer(), this)
    }

    public companion object {
        /**
         * Applies the same two null checks as checkParam while filling the fields, so any returned
         * instance has both ids set; a missing id throws rather than returning null.
         */
        public fun createFromMap(data: Map<String, Any?>?): ChatRTCRoomReceiveNewCallParams {
            val params = ChatRTCRoomReceiveNewCallParams()
            params.sessionId = TeclaUtils.getStringValueOrDefault(data, "sessionId", null)
            if (params.sessionId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("sessionId 参数必传！")
            }

            params.callerId = TeclaUtils.getStringValueOrDefault(data, "callerId", null)
            if (params.callerId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("callerId 参数必传！")
            }


            return params
        }

        /**
         * Returns null both for malformed input and for the JSON literal null; fields absent from
         * the JSON stay null because no check runs.
         */
        public fun transformToSelf(jsonString: String): ChatRTCRoomReceiveNewCallParams? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (ex: Exception) {
                null
            }
        }
    }

    /**
     * Keys match those read by createFromMap, so this map can be passed back to it.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "sessionId" to sessionId,
            "callerId" to callerId,
        )
    }

}
