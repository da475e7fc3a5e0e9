/*
 * Holds the optional message from a successful socket send and converts it between map, JSON and
 * object forms. Callers build it with createFromMap or transformToSelf and turn it back with
 * toMapData or toJsonString, and all of these use the key "message".
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "API\u670d\u52a1",
)
class SocketSendForJsapiOnSuccessRet : TeclaAPIEntity() {
    var message: String? = null

    /**
     * The key here must match the one read in createFromMap, or a map round trip loses the
     * message.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "message" to message
        )
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        // Because encodeDefaults is off by default, a null message equals its default and is
        // omitted, so the output is "{}".
        return json.encodeToString(this)
    }

    companion object {
        fun createFromMap(map: Map<String, Any?>): SocketSendForJsapiOnSuccessRet {
            val instance = SocketSendForJsapiOnSuccessRet()
            // Null is the default passed for a missing key.
            instance.message = TeclaUtils.getStringValueOrDefault(map, "message", null)
            return instance
        }

        fun transformToSelf(jsonString: String): SocketSendForJsapiOnSuccessRet? {
            val json = Json { ignoreUnknownKeys = true }
            //反序列化失败时返回null
            return try {
                // Unknown fields are skipped, so {"message":"ok","code":1} gives message "ok"; the
                // nullable type lets the input "null" decode to null.
                json.decodeFromString<SocketSendForJsapiOnSuccessRet?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
