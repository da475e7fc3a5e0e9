/*
 * Represents the audio play mode change reported by a real-time call room, holding a required
 * integer mode and an optional device name. Instances come either from a loosely typed map through
 * createFromMap, which rejects a null mode, or from JSON through transformToSelf, which returns
 * null when decoding fails. toMapData and toJsonString turn an instance back into a map or into
 * lenient JSON.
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

/**
 * 实时通话房间 - 播放模式切换时回调返回的参数
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Level = "product", Product = "音视频通话")
class ChatRTCRoomAudioPlayModeChangedRet : TeclaAPIEntity() {


    /*
    *  audioPlayMode 音频播放方式
    * */
    var audioPlayMode: Int? = null

    /*
    *  设备名称
    * */
    var deviceName: String? = null


    companion object {

        fun createFromMap(data: Map<String, Any?>?): ChatRTCRoomAudioPlayModeChangedRet {

            val obj = ChatRTCRoomAudioPlayModeChangedRet()
            /// set audioPlayMode; required: true
            obj.audioPlayMode = TeclaUtils.getIntValueOrDefault(data, "audioPlayMode", null)
            // If the lookup yields null, which is the default passed above, creation stops with a
            // paramsInvalid error.
            if (obj.audioPlayMode == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("audioPlayMode 参数必传！")
            }

            /// set deviceName; required: false
            obj.deviceName = TeclaUtils.getStringValueOrDefault(data, "deviceName", null)

            return obj
        }

        // 解析失败时返回 null
        fun transformToSelf(jsonString: String): ChatRTCRoomAudioPlayModeChangedRet? {
            val result : ChatRTCRoomAudioPlayModeChangedRet?
            val json = Json {
                // Lenient mode lets the parser accept non-strict input such as unquoted keys or
                // string values.
                this.isLenient = true
            }
            try {
                result = json.decodeFromString<ChatRTCRoomAudioPlayModeChangedRet?>(jsonString)
            } catch (e : Exception) {
                // Every decoding exception, including malformed JSON, becomes a null result
                // instead of propagating to the caller.
                return null;
            }
            return result
        }

    }

    // 转换为 k-v 的 map 结构
    override fun toMapData(): Map<String, Any?> {
        // The keys match the property names that the serializer uses, so the map mirrors the JSON
        // shape.
        return mapOf(
        "audioPlayMode" to this@ChatRTCRoomAudioPlayModeChangedRet.audioPlayMode,
        "deviceName" to this@ChatRTCRoomAudioPlayModeChangedRet.deviceName,
        )
    }

    override fun toJsonString(): String {
        // 宽松模式
        return Json { isLenient = true }.encodeToString(this@ChatRTCRoomAudioPlayModeChangedRet)
    }
}
