/*
 * Carries the microphone-permission answer of the chat RTC media API as one nullable flag, and
 * converts it between maps, JSON strings and the entity. createFromMap is the strict path: it
 * requires the flag and throws a paramsInvalid error without it. transformToSelf is lenient: it
 * tolerates unknown keys and returns null on any parse failure. toJsonString and toMapData write
 * the flag back out.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Product = "音视频通话", Level = "product")
class ChatRTCMediaRequestMicrophonePermissionValueResult : TeclaAPIEntity() {
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var hasPermission: Boolean? = null

    companion object {
        @Throws(TeclaErrorResult::class)
        fun createFromMap(data: Map<String, Any?>?): ChatRTCMediaRequestMicrophonePermissionValueResult {
            val jsonInstance = ChatRTCMediaRequestMicrophonePermissionValueResult()
            // Null is passed as the default, so an absent key leaves the flag null and triggers
            // the error below.
            jsonInstance.hasPermission = TeclaUtils.getBooleanValueOrDefault(data, "hasPermission", null)
            if (jsonInstance.hasPermission == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("hasPermission 参数必传！")
            }
            return jsonInstance
        }

        fun transformToSelf(jsonString: String): ChatRTCMediaRequestMicrophonePermissionValueResult? {
            val json = Json { ignoreUnknownKeys = true }
            // Any parse failure yields null
            return try {
                json.decodeFromString<ChatRTCMediaRequestMicrophonePermissionValueResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any> {
        // A null flag is kept as a null value under its key, and the cast does not remove it.
        val jsonObjectData: Map<String, Any?> = mapOf("hasPermission" to this.hasPermission)
        return jsonObjectData as Map<String, Any>
    }
}
