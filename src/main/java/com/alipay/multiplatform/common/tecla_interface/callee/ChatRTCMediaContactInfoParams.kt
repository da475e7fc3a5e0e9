/*
 * Holds the userId input for fetching chatRTC contact info and converts it from a map or JSON
 * text, and back to JSON or a map. createFromMap and checkParam reject a null userId with a
 * paramsInvalid error. transformToSelf parses JSON without that check and returns null when
 * parsing fails.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/***
 * chatRTC 获取联系人信息入参数据
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api",
        ExportJarName = "api",
        Level = "product",
        Product = "音视频通话")
@Serializable
class ChatRTCMediaContactInfoParams : TeclaAPIEntity() {



    companion object {

        /**
         * When the lookup falls back to its null default, this throws rather than returning an
         * instance with no userId.
         */
        fun createFromMap(data: Map<String, Any?>?): ChatRTCMediaContactInfoParams {
            var params = ChatRTCMediaContactInfoParams()
            params.userId = TeclaUtils.getStringValueOrDefault(
                data,
                "userId",
                null
            )
            if (params.userId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("userId 参数必传！");
            }
            return params
        }
    
        fun transformToSelf(jsonString: String): ChatRTCMediaContactInfoParams? {
            var instance: ChatRTCMediaContactInfoParams? = null
            // ignoreUnknownKeys lets payloads carry fields other than userId, and a new Json
            // instance is built on each call.
            val json = Json {
                ignoreUnknownKeys = true
            }
            // Any decode exception is swallowed, so bad input yields null; a decoded object may
            // still have a null userId until checkParam runs.
            try {
                instance = json.decodeFromString<ChatRTCMediaContactInfoParams?>(jsonString)
            } catch (e: Exception) {
            }
            return instance
        }
    }
    
    /**
     * 用户id
     */
    var userId: String? = null
        
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (userId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("userId 参数必传！");
        }
    }

    override fun toJsonString(): String {
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(Companion.serializer(), this)
    }

    /**
     * The userId key is kept even when its value is null, so the map always has exactly one entry.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "userId" to userId
        )
    }
}
