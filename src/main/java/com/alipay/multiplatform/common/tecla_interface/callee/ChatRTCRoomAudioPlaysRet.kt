/*
 * Holds a list of audio play entries and converts it to and from JSON and plain maps.
 * createFromMap rebuilds each entry through ChatRTCRoomAudioPlayModeChangedRet.createFromMap and
 * rejects input that lacks the list.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * 音频播放列表 返回结果
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Product = "音视频通话", Level = "product")
class ChatRTCRoomAudioPlaysRet : TeclaAPIEntity() {
    /**
     * 播放音频列表
     */
    var audioPlays: List<ChatRTCRoomAudioPlayModeChangedRet>? = null


    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            Pair("audioPlays", audioPlays),
        )
    }

    companion object {
        fun transformToSelf(jsonString: String): ChatRTCRoomAudioPlaysRet? {
            // Malformed JSON yields null instead of an exception
            return try {
                // The nullable serializer makes a literal JSON null decode to null rather than
                // fail.
                Json { ignoreUnknownKeys = true }.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(data: Map<String, Any>?): ChatRTCRoomAudioPlaysRet {
            val ret = ChatRTCRoomAudioPlaysRet()

            // 解析 audioPlays
            try {
                // Each list element is built from its map through the lambda; a null element stays
                // null, and a non-map element fails the cast and is reported as a type error
                // below.
                ret.audioPlays = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "audioPlays", null), 1) { item ->
                    if (item == null) null else ChatRTCRoomAudioPlayModeChangedRet.createFromMap(item as Map<String, Any>)
                } as List<ChatRTCRoomAudioPlayModeChangedRet>?
            } catch (e:Exception){
                // Errors that are already TeclaErrorResult, such as those from a nested entry, are
                // rethrown unchanged so their own message survives.
                throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid(
                    "audioPlays 参数类型错误， 必须是 List<ChatRTCRoomAudioPlayModeChangedRet>? 类型！")
            }
            // A missing key or a null value is rejected, but an empty list passes.
            if (ret.audioPlays == null){
                throw TeclaErrorResult.StandardError.paramsInvalid("audioPlays 参数必传！")
            }

            return ret
        }
    }
}
