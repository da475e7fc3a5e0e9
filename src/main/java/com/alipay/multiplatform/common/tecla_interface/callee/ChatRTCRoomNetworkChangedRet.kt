/*
 * Holds one network-status value, netStatus, for a chat RTC room callback. createFromMap builds an
 * instance from a loosely typed map and rejects one without netStatus, while transformToSelf
 * decodes JSON and yields null on any failure. toMapData and toJsonString export the same single
 * field back to a map or a JSON string.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.JsonBuilder as f_2
import kotlinx.serialization.Serializable as q

/**
 * 网络状态 回调参数
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Level = "product", Product = "音视频通话")
@q
public class ChatRTCRoomNetworkChangedRet() : TeclaAPIEntity() {

    companion object {
        @Throws(TeclaErrorResult::class)
        public fun createFromMap(data: Map<String, Any?>?): ChatRTCRoomNetworkChangedRet {
            val target = ChatRTCRoomNetworkChangedRet()
            //网络状态
            target.netStatus = TeclaUtils.getIntValueOrDefault(data, "netStatus", null)
            // A null lookup result means the required field is missing, so construction throws
            // paramsInvalid rather than returning an empty object.
            if (target.netStatus == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("netStatus 参数必传！")
            }
            return target
        }

        /**
         * 从json反序列化，解析失败时返回null
         */
        public fun transformToSelf(jsonString: String): ChatRTCRoomNetworkChangedRet? {
            var result: ChatRTCRoomNetworkChangedRet? = null
            // ignoreUnknownKeys lets payloads carrying extra fields still decode instead of
            // throwing.
            val json = Json { ignoreUnknownKeys = true }
            try {
                json.serializersModule
                // The nullable serializer maps a JSON null literal to null, and any decode
                // exception is swallowed, leaving result null.
                result = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
            }
            return result
        }
    }

    /**
     * 网络状态
     */
    public var netStatus: Int? = null

    /**
     * The value may be null here because a directly constructed instance skips the createFromMap
     * check.
     */
    public override fun toMapData(): Map<String, Any?> {
        return mapOf(
                "netStatus" to this.netStatus,
        )
    }

    /**
     * 序列化为json
     */
    public override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        json.serializersModule
        return json.encodeToString(serializer(), this)
    }
}
