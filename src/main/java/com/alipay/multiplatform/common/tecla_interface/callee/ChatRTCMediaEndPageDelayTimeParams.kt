/*
 * Holds an integer delay and an error message for a Tecla API call and converts them to and from
 * JSON, a map and the object. checkParam validates an instance that is already filled.
 * createFromMap checks the same two fields while it builds, throwing on the first one that is
 * missing. transformToSelf returns null on bad JSON but lets absent fields decode to null, so its
 * result still needs checkParam.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult.StandardError
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(
    Level = "product",
    Product = "\u97f3\u89c6\u9891\u901a\u8bdd",
    BundleName = "multiplatform-phone-chat_rtc_api",
    ExportJarName = "api"
)
class ChatRTCMediaEndPageDelayTimeParams : TeclaAPIEntity() {

    var delayTime: Int? = null
    var errorMsg: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // delayTime is checked first, so when both values are missing the error names delayTime.
        if (delayTime == null) {
            throw StandardError.paramsInvalid("delayTime 参数必传！")
        }
        if (errorMsg == null) {
            throw StandardError.paramsInvalid("errorMsg 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, and a new Json instance is built on each call.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The keys match the ones createFromMap reads, so this map can be fed back into it.
        return mapOf(
            "delayTime" to this.delayTime,
            "errorMsg" to this.errorMsg
        )
    }

    companion object {
        // Returns null when the JSON cannot be decoded.
        fun transformToSelf(jsonString: String): ChatRTCMediaEndPageDelayTimeParams? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // Absent keys take the null defaults, and any parse failure is caught, giving
                // null.
                json.decodeFromString<ChatRTCMediaEndPageDelayTimeParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(data: Map<String, Any?>?): ChatRTCMediaEndPageDelayTimeParams {
            val entity = ChatRTCMediaEndPageDelayTimeParams()

            // With null as the default, a value the helper cannot supply leaves the field null and
            // triggers the throw.
            entity.delayTime = TeclaUtils.getIntValueOrDefault(data, "delayTime", null)
            if (entity.delayTime == null) { throw StandardError.paramsInvalid("delayTime 参数必传！")          }
            entity.errorMsg = TeclaUtils.getStringValueOrDefault(data, "errorMsg", null)
            if (entity.errorMsg == null) { throw StandardError.paramsInvalid("errorMsg 参数必传！")          }
            return entity
        }
    }

}
