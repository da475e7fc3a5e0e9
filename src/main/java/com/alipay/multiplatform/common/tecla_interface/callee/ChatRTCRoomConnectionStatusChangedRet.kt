/*
 * Holds a connection-status change with a required integer status and an optional feed, and
 * converts it between map, JSON and object forms. createFromMap builds and validates an instance
 * from a loosely typed map, and toMapData and toJsonString turn it back out. transformToSelf
 * decodes JSON and turns any failure into null.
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

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api",
    ExportJarName = "api",
    Product = "音视频通话",
    Level = "product")
@Serializable
class ChatRTCRoomConnectionStatusChangedRet : TeclaAPIEntity() {
    var status: Int? = null

    var feed: ChatRTCRoomFeedRet? = null

    /**
     * The feed goes into the map as the object itself, not as a nested map.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "status" to this.status,
            "feed" to this.feed
        )
    }

    override fun toJsonString(): String {
        // ignoreUnknownKeys affects decoding only, so it has no effect on this encode.
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(ChatRTCRoomConnectionStatusChangedRet.serializer(), this)
    }

    companion object {
        @Throws(TeclaErrorResult::class)
        fun createFromMap(data: Map<String, Any>?): ChatRTCRoomConnectionStatusChangedRet {
            return ChatRTCRoomConnectionStatusChangedRet().apply {
                this.status = TeclaUtils.getIntValueOrDefault(data, "status", null)
                // If the lookup yields null, construction stops with a paramsInvalid error, so a
                // returned instance always has a non-null status.
                if (this.status == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("status 参数必传！")
                }
                // The feed is parsed only when the key exists. A key that is present but holds a
                // null value is still passed on to ChatRTCRoomFeedRet.createFromMap.
                this.feed = if (data?.containsKey("feed") == true) {
                    ChatRTCRoomFeedRet.createFromMap(TeclaUtils.getMapValueOrDefault(data, "feed", null))
                }
                else {
                    null
                }
            }
        }

        /** Parses [jsonString]; returns null when it cannot be decoded. */
        fun transformToSelf(jsonString: String): ChatRTCRoomConnectionStatusChangedRet? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                // The nullable serializer lets a JSON null literal decode to null instead of
                // throwing.
                json.decodeFromString(ChatRTCRoomConnectionStatusChangedRet.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
