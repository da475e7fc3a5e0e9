/*
 * Holds the error result of a socket send as four nullable fields (error, errorNo, errorMessage,
 * message) and converts it to and from JSON and maps. createFromMap fills each field through
 * TeclaUtils lookups with null defaults, and toMapData emits the same four keys. toJsonString and
 * transformToSelf encode and decode through kotlinx.serialization.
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
@MpaasClassInfo(BundleName="multiplatform-common-mpaas_common_teclabilities_api", ExportJarName="api", Level="base-component", Product="API服务")
public class SocketSendForJsapiOnErrorRet : TeclaAPIEntity() {

    public var error: Int? = null
    public var errorNo: Int? = null
    public var errorMessage: String? = null
    public var message: String? = null

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, so encoding here behaves as with default Json
        // settings.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    public override fun toMapData(): Map<String, Any?> {
        // The keys match the names that createFromMap reads, so a map produced here can be fed
        // back to rebuild an equal object.
        return mapOf("error" to this.error, "errorNo" to this.errorNo, "errorMessage" to this.errorMessage, "message" to this.message)
    }

    public companion object {

        public fun createFromMap(map: Map<String, Any>?): SocketSendForJsapiOnErrorRet {
            val ret: SocketSendForJsapiOnErrorRet = SocketSendForJsapiOnErrorRet()
            val utils = TeclaUtils
            ret.error = utils.getIntValueOrDefault(map, "error", null)
            ret.errorNo = utils.getIntValueOrDefault(map, "errorNo", null)
            ret.errorMessage = utils.getStringValueOrDefault(map, "errorMessage", null)
            ret.message = utils.getStringValueOrDefault(map, "message", null)
            return ret
        }

        // Returns null when the string cannot be parsed.
        public fun transformToSelf(jsonString: String): SocketSendForJsapiOnErrorRet? {
            // Extra keys in the input are skipped rather than failing the decode, so an otherwise
            // valid payload with additional fields still returns an object.
            val json = Json { ignoreUnknownKeys = true }
            var result: SocketSendForJsapiOnErrorRet? = null
            try {
                result = json.decodeFromString<SocketSendForJsapiOnErrorRet?>(jsonString)
            } catch (e: Exception) {
            }
            return result
        }
    }
}
