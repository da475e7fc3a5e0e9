/*
 * Holds the five required parameters for a chat RTC room configuration and moves them between
 * JSON, maps and objects. createFromMap fills the fields one at a time and throws as soon as one
 * is missing. transformToSelf decodes JSON without validating the result, so callers run
 * checkParam afterwards. toJsonString and toMapData turn the fields back into JSON or a map.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@MpaasClassInfo(BundleName="multiplatform-phone-chat_rtc_api", ExportJarName="api", Level="product", Product="音视频通话")
@Serializable
public class ChatRTCRoomRoomConfigParams() : TeclaAPIEntity() {

    /**
     * All five fields default to null, which lets the no-argument constructor and JSON decoding
     * succeed even when values are absent; checkParam and createFromMap are what make them
     * mandatory.
     */
    public var callMode: Int? = null

    public var userId: String? = null

    public var bizName: String? = null

    public var subBiz: String? = null

    public var signature: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (callMode == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("callMode 参数必传！")
        }
        if (userId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("userId 参数必传！")
        }
        if (bizName == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizName 参数必传！")
        }
        if (subBiz == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("subBiz 参数必传！")
        }
        if (signature == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("signature 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // With the default encodeDefaults setting, fields still at their null default are left out
        // of the output rather than written as null.
        val json = Json { ignoreUnknownKeys = true }
        json.serializersModule
        return json.encodeToString(ChatRTCRoomRoomConfigParams.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Keys match the property names that createFromMap reads, and null fields stay in the map
        // as null entries.
        return mapOf(
            "callMode" to callMode,
            "userId" to userId,
            "bizName" to bizName,
            "subBiz" to subBiz,
            "signature" to signature
        )
    }

    public companion object {
        public fun createFromMap(data: Map<String, Any?>?): ChatRTCRoomRoomConfigParams {
            return ChatRTCRoomRoomConfigParams().apply {
                // Each value is read and checked before the next, so a map with callMode but no
                // userId throws the userId error and the partly filled object is discarded.
                callMode = TeclaUtils.getIntValueOrDefault(data, "callMode", null)
                if (callMode == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("callMode 参数必传！")
                }
                userId = TeclaUtils.getStringValueOrDefault(data, "userId", null)
                if (userId == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("userId 参数必传！")
                }
                bizName = TeclaUtils.getStringValueOrDefault(data, "bizName", null)
                if (bizName == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("bizName 参数必传！")
                }
                subBiz = TeclaUtils.getStringValueOrDefault(data, "subBiz", null)
                if (subBiz == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("subBiz 参数必传！")
                }
                signature = TeclaUtils.getStringValueOrDefault(data, "signature", null)
                if (signature == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("signature 参数必传！")
                }
            }
        }

        /**
         * Parses [jsonString]; returns null when it cannot be decoded.
         */
        public fun transformToSelf(jsonString: String): ChatRTCRoomRoomConfigParams? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.serializersModule
                // The nullable serializer lets the JSON literal null decode to a null result
                // instead of failing.
                json.decodeFromString(ChatRTCRoomRoomConfigParams.serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Malformed JSON or a mismatched value type also ends here as null.
                null
            }
        }
    }
}
