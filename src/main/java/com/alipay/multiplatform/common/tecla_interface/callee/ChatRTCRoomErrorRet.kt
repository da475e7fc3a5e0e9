/*
 * Holds an error code and message for a chat RTC room and converts them to and from JSON text and
 * a string-keyed map. Serialization and parsing each build a Json instance that ignores unknown
 * keys. Map reading goes through TeclaUtils lookups with null defaults.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    BundleName = "multiplatform-phone-chat_rtc_api",
    Level = "product",
    Product = "音视频通话",
    ExportJarName = "api"
)
/**
  * 出错信息
  */
@Serializable
class ChatRTCRoomErrorRet : TeclaAPIEntity() {
    /**
      * 出错代码
      */
    var errorCode: Int? = null
    /**
      * 出错信息
      */
    var errorMsg: String? = null
    public override fun toJsonString(): String {
        // The ignoreUnknownKeys setting only matters when decoding; because defaults are not
        // encoded, a field still at null is left out of the output.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }
    public override fun toMapData(): Map<String, Any?> {
        // The keys match the property names so createFromMap can read the map back, and null
        // fields stay as null entries.
        val map = mapOf(
            Pair("errorCode", errorCode),
            Pair("errorMsg", errorMsg),
        )
        return map
    }
    companion object {
        public fun createFromMap(data: Map<String, Any>?): ChatRTCRoomErrorRet {
            var errorRet = ChatRTCRoomErrorRet()
            // Null is passed as the fallback, so an absent value leaves the field null rather than
            // zero.
            errorRet.errorCode = TeclaUtils.getIntValueOrDefault(data,"errorCode",null)
            errorRet.errorMsg = TeclaUtils.getStringValueOrDefault(data,"errorMsg",null)
            return errorRet
        }
        public fun transformToSelf(jsonString: String): ChatRTCRoomErrorRet? {
            // Malformed input yields null instead of an exception
            return try {
                // Decoding to a nullable type means a JSON null literal also yields null.
                Json { ignoreUnknownKeys = true }.decodeFromString<ChatRTCRoomErrorRet?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
