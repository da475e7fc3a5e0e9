/*
 * Holds a send-bandwidth-changed result (a low flag, a bandwidth value and an optional feed) and
 * converts it between loose maps, JSON text and objects. createFromMap validates map input, the
 * JSON methods go through kotlinx serialization, and toMapData mirrors the fields under their own
 * keys.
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

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Level = "product", Product = "音视频通话")
@Serializable
class ChatRTCRoomAvailableSendBandwidthChangedRet : TeclaAPIEntity() {

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isLow: Boolean? = null
    var bw: Double? = null
    var feed: ChatRTCRoomFeedRet? = null

    companion object {

        @Throws(TeclaErrorResult::class)
        fun createFromMap(data: Map<String, Any>?): ChatRTCRoomAvailableSendBandwidthChangedRet {
            val self = ChatRTCRoomAvailableSendBandwidthChangedRet()

            self.isLow = TeclaUtils.getBooleanValueOrDefault(data, "isLow", null)
            // isLow is the only required field: when the lookup yields null, paramsInvalid is
            // thrown instead of returning a partial object.
            if (self.isLow == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("isLow 参数必传！")
            }
            self.bw = TeclaUtils.getDoubleValueOrDefault(data, "bw", null)
            // feed is parsed only when the key exists; a present key still hands whatever
            // getMapValueOrDefault returns to ChatRTCRoomFeedRet.createFromMap.
            self.feed = if (data != null && data.containsKey("feed"))
                ChatRTCRoomFeedRet.createFromMap(TeclaUtils.getMapValueOrDefault(data, "feed", null))
            else null

            return self
        }

        fun transformToSelf(jsonString: String): ChatRTCRoomAvailableSendBandwidthChangedRet? =
            try {
                // Unknown JSON keys are skipped, and any decoding failure becomes null rather than
                // an exception.
                Json { ignoreUnknownKeys = true }.decodeFromString<ChatRTCRoomAvailableSendBandwidthChangedRet?>(jsonString)
            } catch (e: Exception) {
                null
            }
    }

    override fun toJsonString(): String = Json { ignoreUnknownKeys = true }.encodeToString(this)

    /**
     * feed goes in as the object itself, not converted to a nested map.
     */
    override fun toMapData(): Map<String, Any?> = mapOf(
        "isLow" to isLow,
        "bw" to bw,
        "feed" to feed
    )
}
