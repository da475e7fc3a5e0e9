/*
 * Converts the code and reason of a closed socket connection between JSON text, a key-value map
 * and this object. toJsonString and transformToSelf go through kotlinx JSON, while toMapData and
 * createFromMap use the same two keys, "code" and "reason", so a map built by one can be read back
 * by the other.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class SocketConnectForJsapiSocketCloseRet: TeclaAPIEntity() {

    // 连接关闭的错误码
    var code: Int? = null

    // 连接关闭的原因
    var reason: String? = null

    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }
        // Both fields default to null and defaults are not encoded, so a field left null is
        // omitted from the output.
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
                "code" to this.code,
                "reason" to this.reason,
        )
    }

    companion object {

        fun createFromMap(map: Map<String, Any?>?): SocketConnectForJsapiSocketCloseRet {
            return SocketConnectForJsapiSocketCloseRet().apply {
                // Null is passed as the fallback for each key, so a key that is absent from the
                // map leaves its field null.
                code = TeclaUtils.getIntValueOrDefault(map, "code", null)
                reason = TeclaUtils.getStringValueOrDefault(map, "reason", null)
            }
        }

        // Returns null when the JSON cannot be decoded
        fun transformToSelf(jsonString: String): SocketConnectForJsapiSocketCloseRet? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // The nullable target type lets the JSON literal null decode to null as well.
                json.decodeFromString<SocketConnectForJsapiSocketCloseRet?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

}
