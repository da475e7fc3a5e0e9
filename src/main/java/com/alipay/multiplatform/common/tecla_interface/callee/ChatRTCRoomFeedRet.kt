/*
 * Holds a call-room feed result (uid and feedId) and converts it to JSON text or a string-keyed
 * map, and back from either. Both JSON paths build a configuration that ignores unknown keys, and
 * map reading defaults absent fields to null.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Level = "product", Product = "音视频通话")
@Serializable
class ChatRTCRoomFeedRet : TeclaAPIEntity() {
    var uid: String? = null
    var feedId: String? = null

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, so encoding output is the same as the default
        // configuration.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(ChatRTCRoomFeedRet.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "uid" to uid, "feedId" to feedId
        )
    }

    companion object {
        fun createFromMap(data: Map<String, Any>?): ChatRTCRoomFeedRet {
            val ret = ChatRTCRoomFeedRet()
            // Passes null as the fallback for a missing key.
            ret.uid = TeclaUtils.getStringValueOrDefault(data, "uid", null);
            ret.feedId = TeclaUtils.getStringValueOrDefault(data, "feedId", null);
            return ret;
        }

        fun transformToSelf(jsonString: String): ChatRTCRoomFeedRet? {
            // Any decoding failure, such as malformed JSON, returns null instead of throwing,
            // while extra keys are skipped.
            return try {
                val json = Json { ignoreUnknownKeys = true }
                json.decodeFromString(ChatRTCRoomFeedRet.serializer(), jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
