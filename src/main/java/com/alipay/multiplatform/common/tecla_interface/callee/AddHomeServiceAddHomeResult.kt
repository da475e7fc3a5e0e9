/*
 * Holds a result made of a nullable success flag plus an error code and message, and converts it
 * to and from untyped maps and JSON text. createFromMap and toMapData use the same three keys.
 * transformToSelf and toJsonString go through the generated serializer, in which status is handled
 * by TeclaBooleanIntAsBoolSerializer.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformapp_kmp", ExportJarName = "api", Level = "product", Product = "宫格&更多")
@Serializable
class AddHomeServiceAddHomeResult : TeclaAPIEntity() {
    companion object {
        fun createFromMap(data: Map<String, Any?>?): AddHomeServiceAddHomeResult {
            val target =
                AddHomeServiceAddHomeResult()
            // Each field is read by its own key with null as the default, so fields left unset
            // stay null.
            target.status =
                TeclaUtils.getBooleanValueOrDefault(data, "status", null)
            target.errorCode =
                TeclaUtils.getStringValueOrDefault(data, "errorCode", null)
            target.errorMessage =
                TeclaUtils.getStringValueOrDefault(data, "errorMessage", null)
            return target
        }

        // Returns null when the JSON cannot be decoded
        fun transformToSelf(jsonString: String): AddHomeServiceAddHomeResult? {
            // With ignoreUnknownKeys, a payload that carries extra fields still decodes instead of
            // failing.
            val json = Json { ignoreUnknownKeys = true }
            try {
                return json.decodeFromString(serializer(), jsonString)
            } catch (e: Exception) {
                // Malformed or mismatched JSON gives null instead of throwing, so callers must
                // null-check.
                return null
            }
        }
    }

    // 方法：添加到桌面是否成功。true：成功。false：失败。
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var status: Boolean? = null

    // 方法：错误码。若方法状态执行失败，errorCode记录错误码
    var errorCode: String? = null

    // 方法：错误描述。若方法状态执行失败，errorMessage记录错误描述
    var errorMessage: String? = null

    override fun toJsonString(): String {
        // ignoreUnknownKeys matters only when decoding; encoding writes the three declared
        // properties.
        return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Null values are kept as entries, so the map always has all three keys.
        return mapOf(
            "status" to status,
            "errorCode" to errorCode,
            "errorMessage" to errorMessage
        )
    }
}
