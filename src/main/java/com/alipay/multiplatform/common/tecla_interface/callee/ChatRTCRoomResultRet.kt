/*
 * Carries one optional success flag for a chat RTC room result and moves it between a map, JSON
 * text and back. createFromMap builds an instance from a map and requires the flag,
 * transformToSelf decodes JSON, and toJsonString and toMapData write the flag back out.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Level = "product", Product = "音视频通话")
@kotlinx.serialization.Serializable
class ChatRTCRoomResultRet : TeclaAPIEntity() {

    /**
     * 是否成功，序列化时以整数与布尔值互转
     */
    @kotlinx.serialization.Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    companion object {
        /**
         * 由 [Map] 创建对象，缺少 success 时抛出参数错误
         *
         * @param data 参数 Map
         * @return 创建的对象
         */
        @Throws(TeclaErrorResult::class)
        fun createFromMap(data: Map<String, Any?>?): ChatRTCRoomResultRet {
            val ret = ChatRTCRoomResultRet()
            // When the helper yields null, the elvis throws paramsInvalid, so an object returned
            // from here never has a null success.
            ret.success = TeclaUtils.getBooleanValueOrDefault(data, "success", null)
                ?: throw TeclaErrorResult.StandardError.paramsInvalid("success 参数必传！")
            return ret
        }

        // 解析失败时返回 null
        fun transformToSelf(jsonString: String): ChatRTCRoomResultRet? {
            // Unknown keys are skipped rather than failing; malformed or mistyped input still
            // throws and becomes null below.
            val json = Json { this.ignoreUnknownKeys = true }
            return try {
                json.decodeFromString<ChatRTCRoomResultRet?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toJsonString(): String {
        // With default Json settings, encodeDefaults is off, so a null success equal to its
        // default is left out of the output.
        val json = Json { this.ignoreUnknownKeys = true }
        return json.encodeToString(ChatRTCRoomResultRet.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike the JSON form, the map always contains the success key, with a null value when
        // unset.
        return mapOf(
                "success" to this.success,
        )
    }

}
