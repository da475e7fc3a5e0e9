/*
 * Carries the socket task ID, close code and reason of a closed socket task, and converts them to
 * and from JSON and a string-keyed map. JSON decoding ignores unknown keys and turns any exception
 * into a null result. Map input is read field by field through TeclaUtils with null defaults.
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
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", Product = "API服务", ExportJarName = "api", Level = "base-component")
class SocketConnectForJsapiOnSocketTaskCloseRet : TeclaAPIEntity() {
    /// 任务ID
    var socketTaskID: String? = null
    /// 连接状态描述
    var code: Int? = null
    /// 原因描述
    var reason: String? = null

    companion object {
        // Returns null when the JSON cannot be parsed
        fun transformToSelf(jsonString: String): SocketConnectForJsapiOnSocketTaskCloseRet? {
            // A new Json instance is built on each call, and ignoreUnknownKeys lets payloads with
            // extra fields still decode.
            val json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                json.decodeFromString<SocketConnectForJsapiOnSocketTaskCloseRet?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Always returns a fresh instance, and each key is requested with a null default.
         */
        fun createFromMap(map: Map<String, Any>?): SocketConnectForJsapiOnSocketTaskCloseRet {
            val ret = SocketConnectForJsapiOnSocketTaskCloseRet()
            ret.socketTaskID = TeclaUtils.getStringValueOrDefault(map, "socketTaskID", null)
            ret.code = TeclaUtils.getIntValueOrDefault(map, "code", null)
            ret.reason = TeclaUtils.getStringValueOrDefault(map, "reason", null)
            return ret
        }

    }

    override fun toJsonString(): String {
        val format = Json {
            ignoreUnknownKeys = true
        }
        return format.encodeToString(this)
    }

    /**
     * Null fields stay in the map as null-valued entries, so all three keys are always present.
     */
    override fun toMapData(): Map<String, Any?> {

        return mapOf(
            "socketTaskID" to socketTaskID,
            "code" to code,
            "reason" to reason,
        )
    }

}
