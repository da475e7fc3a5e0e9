/*
 * Carries the single muted flag for a microphone mute or unmute request and converts it between a
 * map, JSON text and this object. Map input goes through createFromMap, which rejects a missing
 * flag at once. JSON input goes through transformToSelf, which leaves validation to checkParam.
 * Both checks treat only a null muted as invalid.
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

// region 麦克风静音/取消静音
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Level = "product", Product = "音视频通话")
@Serializable
public class ChatRTCRoomMuteMicrophoneParams : TeclaAPIEntity() {
    companion object {
        fun createFromMap(data: Map<String, Any?>?): ChatRTCRoomMuteMicrophoneParams {
            return ChatRTCRoomMuteMicrophoneParams().apply {
                // With a null default, an absent key leaves muted null, so the check below throws
                // instead of assuming unmuted.
                muted = TeclaUtils.getBooleanValueOrDefault(data, "muted", null)
                if (muted == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("muted 参数必传！")
                }
            }
        }

        fun transformToSelf(jsonString: String): ChatRTCRoomMuteMicrophoneParams? {
            // Ignoring unknown keys keeps extra caller fields from failing the decode, and the
            // nullable serializer turns a literal JSON null into null.
            val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
            return try {
                json.decodeFromString(ChatRTCRoomMuteMicrophoneParams.serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Any decode failure is returned as null, so callers must handle null rather than
                // catch an exception.
                null
            }
        }
    }

    @Throws(TeclaErrorResult::class)
    public override fun checkParam() {
        if (muted == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("muted 参数必传！")
        }
    }

    public override fun toJsonString(): String {
        // encodeDefaults makes muted appear in the output even while it is still null.
        val json = Json { encodeDefaults = true }
        return json.encodeToString(ChatRTCRoomMuteMicrophoneParams.serializer(), this)
    }

    public override fun toMapData(): Map<String, Any?> {
        return mapOf("muted" to muted)
    }

    /** 是否静音，true 为静音，false 为取消静音 */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var muted: Boolean? = null
}
