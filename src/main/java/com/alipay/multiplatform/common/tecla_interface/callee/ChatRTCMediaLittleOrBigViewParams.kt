/*
 * Holds one required flag saying whether the media view is the small window, and moves it between
 * JSON, a map and the entity. Input arrives through transformToSelf from JSON or createFromMap
 * from a map. checkParam rejects a missing flag. Output leaves through toJsonString or toMapData,
 * both keyed "isLittleView".
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Level = "product", Product = "音视频通话")
@Serializable
class ChatRTCMediaLittleOrBigViewParams : TeclaAPIEntity() {

    /**
     * 是否为小窗
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isLittleView: Boolean? = null

    /**
     * Only a null flag is rejected here; true and false both pass.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (isLittleView == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("isLittleView 参数必传！")
        }
    }

    companion object {
        fun transformToSelf(jsonString: String): ChatRTCMediaLittleOrBigViewParams? {
            return TeclaAPIEntity.transformToSelf<ChatRTCMediaLittleOrBigViewParams>(jsonString)
        }

        fun createFromMap(map: Map<String, Any>?): ChatRTCMediaLittleOrBigViewParams {
            val currentValue = ChatRTCMediaLittleOrBigViewParams()
            // A null default lets an absent value stay null, so the check below throws
            // paramsInvalid instead of returning an incomplete object.
            currentValue.isLittleView = TeclaUtils.getBooleanValueOrDefault(map, "isLittleView", null)
            if (currentValue.isLittleView == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("isLittleView 参数必传！")
            }
            return currentValue
        }
    }

    override fun toJsonString(): String {
        // The generated serializer writes isLittleView through TeclaBooleanIntAsBoolSerializer.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The value type is nullable because this can run before checkParam, while the flag is
        // still null.
        return mapOf("isLittleView" to isLittleView)
    }
}
