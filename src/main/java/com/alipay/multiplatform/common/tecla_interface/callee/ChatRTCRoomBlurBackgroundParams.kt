/*
 * Holds the single required `open` flag for a chat RTC room blur-background call and moves it
 * between map, JSON and object forms. `createFromMap` reads the flag from a map and throws a
 * params-invalid error when it is absent, and `checkParam` applies the same rule to an existing
 * instance. JSON encoding goes through kotlinx serialization, while `toMapData` returns the plain
 * boolean.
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
class ChatRTCRoomBlurBackgroundParams: TeclaAPIEntity() {

    companion object {
        fun createFromMap(data: Map<String, Any?>?): ChatRTCRoomBlurBackgroundParams {
            val result = ChatRTCRoomBlurBackgroundParams()
            // The null default lets a missing or unreadable key reach the check below instead of
            // silently becoming false.
            result.open = TeclaUtils.getBooleanValueOrDefault(data, "open", null)
            if (result.open == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("open 参数必传！")
            }
            return result
        }

        fun transformToSelf(jsonString: String): ChatRTCRoomBlurBackgroundParams? {
            return TeclaAPIEntity.Companion.transformToSelf(jsonString)
        }
    }

    // Carried as an int flag in JSON and read back as a boolean
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var open: Boolean? = null

    override fun toJsonString(): String {
        // `ignoreUnknownKeys` only affects decoding, so it has no effect on this encode call.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (open == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("open 参数必传！")
        }
    }

    override fun toMapData(): Map<String, Any?> {
        // The map holds the Boolean itself, not the int form used in JSON.
        var result = mapOf<String, Any?>(
            "open" to open
        )

        return result
    }
}
