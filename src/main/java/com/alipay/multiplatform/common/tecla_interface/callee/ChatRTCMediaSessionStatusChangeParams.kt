/*
 * Carries a call session's status code and end reason between JSON, maps and the Tecla API layer.
 * Instances come from transformToSelf, which is a lenient JSON parse returning null on any
 * failure, or from createFromMap, which throws paramsInvalid when either key is missing.
 * transformToSelf does not check the fields, so checkParam enforces the same required-field rule
 * on parsed instances. toJsonString and toMapData write both fields back out under the same key
 * names.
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
 * 音视频通话状态变更传参
 */
@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-phone-chat_rtc_api",
    ExportJarName = "api",
    Level = "product",
    Product = "音视频通话"
)
class ChatRTCMediaSessionStatusChangeParams : TeclaAPIEntity() {

    /**
     * 会话状态，必传参数
     */
    var sessionStatus: Int? = null

    /**
     * 挂断原因，必传参数
     */
    var endReason: Int? = null

    companion object {
        fun transformToSelf(jsonString: String): ChatRTCMediaSessionStatusChangeParams? {
            // ignoreUnknownKeys lets payloads with extra fields still decode. A new Json instance
            // is built on each call.
            val json = Json { ignoreUnknownKeys = true }
            // Parse failures yield null instead of throwing
            return try {
                // Both properties default to null, so JSON without them still decodes
                // successfully.
                json.decodeFromString<ChatRTCMediaSessionStatusChangeParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(data: Map<String, Any?>?): ChatRTCMediaSessionStatusChangeParams {
            val me = ChatRTCMediaSessionStatusChangeParams()
            me.sessionStatus = TeclaUtils.getIntValueOrDefault(data, "sessionStatus", null)
            // Checks run in order: if both keys are missing, the error names sessionStatus and
            // endReason is never read.
            if (me.sessionStatus == null) throw TeclaErrorResult.StandardError.paramsInvalid("sessionStatus 参数必传！")
            me.endReason = TeclaUtils.getIntValueOrDefault(data, "endReason", null)
            if (me.endReason == null) throw TeclaErrorResult.StandardError.paramsInvalid("endReason 参数必传！")
            return me
        }
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (this.sessionStatus == null) throw TeclaErrorResult.StandardError.paramsInvalid("sessionStatus 参数必传！")
        if (this.endReason == null) throw TeclaErrorResult.StandardError.paramsInvalid("endReason 参数必传！")
    }

    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The keys match the property names, so createFromMap(toMapData()) round-trips. Null
        // values stay in the map as entries.
        val me = mapOf(
            "sessionStatus" to this.sessionStatus,
            "endReason" to this.endReason,
        )
        return me
    }
}
