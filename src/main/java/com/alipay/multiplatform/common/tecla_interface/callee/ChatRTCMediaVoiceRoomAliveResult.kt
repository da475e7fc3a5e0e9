/*
 * Holds whether a voice room is still alive and converts that flag between a map, a JSON string
 * and this object. createFromMap reads the flag from a map and throws when no value is found;
 * transformToSelf parses JSON while skipping unknown keys and returns null on failure. toMapData
 * and toJsonString convert in the other direction.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * 通话是否存活的结果
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Level = "product", Product = "音视频通话")
@Serializable
class ChatRTCMediaVoiceRoomAliveResult: TeclaAPIEntity() {
    companion object {
        @Throws(TeclaErrorResult::class)
        fun createFromMap(data: Map<String, Any?>?): ChatRTCMediaVoiceRoomAliveResult {
            val resultModel = ChatRTCMediaVoiceRoomAliveResult()
            resultModel.isRoomAlive = TeclaUtils.getBooleanValueOrDefault(data, "isRoomAlive", null)
            // The default passed above is null, so null here means no usable value was read, and
            // no half-filled result is returned.
            if (resultModel.isRoomAlive == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("isRoomAlive 参数必传！")
            }
            return resultModel
        }

        fun transformToSelf(jsonString: String): ChatRTCMediaVoiceRoomAliveResult? {
            // Any exception, including malformed JSON, gives null; a JSON literal null also
            // decodes to null through the nullable serializer.
            return try {
                Json {
                    ignoreUnknownKeys = true
                }.decodeFromString(serializer().nullable, jsonString)
            } catch (ignore: Exception) {
                null
            }
        }
    }

    /**
     * JSON encoding and decoding of this field go through the custom serializer instead of the
     * default Boolean one.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    /**
     * 房间是否存活
     */
    var isRoomAlive: Boolean? = null

    override fun toMapData(): Map<String, Any?> {
        // Uses the same key that createFromMap reads, so the map output can be fed back in.
        return mapOf("isRoomAlive" to isRoomAlive)
    }

    override fun toJsonString(): String {
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(serializer(), this)
    }

}
