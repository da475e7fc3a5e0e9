/*
 * Carries the single integer audioPlayMode for switching a chat RTC room's audio play mode,
 * converting between this object, JSON and a map. JSON input goes through transformToSelf, which
 * returns null when parsing fails, while map input goes through createFromMap, which throws when
 * the value is absent.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Product = "音视频通话", Level = "product")
class ChatRTCRoomSwitchAudioPlayModeParams : TeclaAPIEntity() {

    /**
     * Stays null until set, and the null value is what checkParam and createFromMap reject.
     */
    var audioPlayMode: Int? = null

    override fun checkParam() {
        val errorParamMsg = "audioPlayMode 参数必传！"
        if (audioPlayMode == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid(errorParamMsg)
        }
    }

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, so encoding writes the declared fields as
        // usual.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "audioPlayMode" to audioPlayMode
        )
    }

    companion object {
        fun transformToSelf(jsonString: String): ChatRTCRoomSwitchAudioPlayModeParams? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // A JSON literal null decodes to null, and any parse failure also yields null
                // instead of throwing.
                json.decodeFromString<ChatRTCRoomSwitchAudioPlayModeParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(data: Map<String, Any?>?): ChatRTCRoomSwitchAudioPlayModeParams {
            val params = ChatRTCRoomSwitchAudioPlayModeParams()
            // Null is passed as the default, so the check below throws whenever no Int is
            // obtained.
            params.audioPlayMode = TeclaUtils.getIntValueOrDefault(data, "audioPlayMode", null)
            val errorParamMsg = "audioPlayMode 参数必传！"
            if (params.audioPlayMode == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid(errorParamMsg)
            }
            return params
        }
    }
}
