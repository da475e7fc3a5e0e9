/*
 * Holds the parameters for a request to play a beep sound and/or vibration: two required flags and
 * two optional ringtone identifiers. Instances come from JSON through transformToSelf or from a
 * loosely typed map through createFromMap. They go back out through toJsonString or toMapData.
 * Both required flags are nullable so that a missing value can be detected, and checkParam and
 * createFromMap reject it.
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

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Level = "product", Product = "音视频通话")

@Serializable
class ChatRTCMediaPlayBeepSoundAndVibrationParams : TeclaAPIEntity() {
    /**
     * Uses a custom serializer for this flag; null means the key was absent.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    /* 是否播放铃声 */
    var isPlaySound: Boolean? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    /* 是否播放震动 */
    var isPlayVibration: Boolean? = null

    /* 播放铃声使用的铃声ID */
    var ringtoneId: String? = null

    /** 播放铃声使用的铃声Fid */
    var ringtoneFid: String? = null

    /**
     * Checks isPlaySound first, so when both flags are missing only the isPlaySound error is
     * thrown; the ringtone fields are never checked.
     */
    override fun checkParam() {
        if (isPlaySound == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("isPlaySound 参数必传！")
        }
        if (isPlayVibration == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("isPlayVibration 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // ignoreUnknownKeys affects only decoding, so it changes nothing in this encode-only call.
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(serializer(), this)
    }

    companion object {

        fun transformToSelf(jsonString: String): ChatRTCMediaPlayBeepSoundAndVibrationParams? {
            // Malformed JSON yields null instead of an exception
            return try {
                // The nullable serializer turns a JSON literal null into a null result; no
                // checkParam runs here, so missing flags stay null.
                Json {
                    ignoreUnknownKeys = true
                }.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(data: Map<String, Any?>?): ChatRTCMediaPlayBeepSoundAndVibrationParams {
            // Unlike transformToSelf, failures throw rather than return null; for example,
            // {"isPlaySound": true} fails at the isPlayVibration check.
            val params = ChatRTCMediaPlayBeepSoundAndVibrationParams().apply {
                isPlaySound = TeclaUtils.getBooleanValueOrDefault(data, "isPlaySound", null)
                if (isPlaySound == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("isPlaySound 参数必传！")
                }
                isPlayVibration = TeclaUtils.getBooleanValueOrDefault(data, "isPlayVibration", null)
                if (isPlayVibration == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("isPlayVibration 参数必传！")
                }
                ringtoneId = TeclaUtils.getStringValueOrDefault(data, "ringtoneId", null)
                ringtoneFid = TeclaUtils.getStringValueOrDefault(data, "ringtoneFid", null)
            }

            return params
        }
    }

    override fun toMapData(): Map<String, Any?> {
        // Absent values stay as null entries, so the map always has these four keys.
        return mapOf(
            "isPlaySound" to isPlaySound,
            "isPlayVibration" to isPlayVibration,
            "ringtoneId" to ringtoneId,
            "ringtoneFid" to ringtoneFid
        )
    }
}
