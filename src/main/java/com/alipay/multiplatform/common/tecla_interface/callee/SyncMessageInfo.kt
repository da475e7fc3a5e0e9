/*
 * SyncMessageInfo carries a sync message (business info, user, message ID and extra data) as a
 * map, as JSON or as an object. createFromMap builds it from a map and stops at the first missing
 * field. checkParam re-checks a built object in the same field order. toMapData and toJsonString
 * turn it back into a map or JSON, and transformToSelf parses JSON back into an object.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class SyncMessageInfo : TeclaAPIEntity() {
    /**
     * 同步消息的要素内容
     */
    var info: SyncBusinessInfo? = null

    /**
     * 用户
     */
    var userID: String? = null

    /**
     * 消息	ID
     */
    var messageID: String? = null

    var extData: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // The nested info validates itself first, so its errors surface before the null checks
        // here; when info is null the safe call skips it and the next check throws.
        info?.checkParam()
        if (info == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("info 参数必传！")
        }
        if (userID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("userID 参数必传！")
        }
        if (messageID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("messageID 参数必传！")
        }
        if (extData == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("extData 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding; with default settings, properties still equal
        // to their null default are left out of the output.
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // info is passed as the SyncBusinessInfo object itself, not converted to a nested map.
        return mapOf("info" to info, "userID" to userID, "messageID" to messageID, "extData" to extData)
    }

    companion object {
        @Throws(TeclaErrorResult::class)
        fun createFromMap(map: Map<String, Any?>?): SyncMessageInfo {
            val messageInfo = SyncMessageInfo()
            // A null map, or one without "info", leaves info null, so the check below always
            // throws for a null map.
            messageInfo.info = if (map != null && map.containsKey("info")) {
                SyncBusinessInfo.createFromMap(TeclaUtils.getMapValueOrDefault(map, "info", null))
            } else {
                null
            }
            if (messageInfo.info == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("info 参数必传！")
            }
            messageInfo.userID = TeclaUtils.getStringValueOrDefault(map, "userID", null)
            if (messageInfo.userID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("userID 参数必传！")
            }
            messageInfo.messageID = TeclaUtils.getStringValueOrDefault(map, "messageID", null)
            if (messageInfo.messageID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("messageID 参数必传！")
            }
            messageInfo.extData = TeclaUtils.getStringValueOrDefault(map, "extData", null)
            if (messageInfo.extData == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("extData 参数必传！")
            }
            return messageInfo
        }

        // Returns null when the string cannot be parsed
        fun transformToSelf(jsonString: String): SyncMessageInfo? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            // Extra keys are ignored, and any decode exception becomes null; checkParam is not
            // called, so a parsed object may still lack required fields.
            return try {
                json.decodeFromString<SyncMessageInfo?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
