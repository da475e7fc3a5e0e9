/*
 * Holds an error result with two nullable integer fields and two nullable text fields, and
 * converts it to and from a string-keyed map and JSON text. createFromMap and toMapData handle the
 * map side. transformToSelf and toJsonString handle JSON through the generated serializer.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
        ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
public class SocketConnectForJsapiOnErrorRet : TeclaAPIEntity() {
                 public var error: Int? = null

                 public var errorNo: Int? = null

                 public var errorMessage: String? = null

                 public var message: String? = null

    public companion object {
        public fun createFromMap(data: Map<String, Any>): SocketConnectForJsapiOnErrorRet {
        val ret = SocketConnectForJsapiOnErrorRet()

        // Each field's current value, still null here, is passed as the default for its key.
        ret.error = TeclaUtils.getIntValueOrDefault(data, "error", ret.error)
        ret.errorNo = TeclaUtils.getIntValueOrDefault(data, "errorNo", ret.errorNo)
        ret.errorMessage = TeclaUtils.getStringValueOrDefault(data, "errorMessage", ret.errorMessage)
        ret.message = TeclaUtils.getStringValueOrDefault(data, "message", ret.message)
        return ret
    }
        public fun transformToSelf(jsonString: String): SocketConnectForJsapiOnErrorRet? {
                // ignoreUnknownKeys lets JSON with extra keys still decode into the four known
                // fields.
                val jsonUtils = Json { ignoreUnknownKeys = true }

                try {
                        return jsonUtils.decodeFromString(serializer(), jsonString)
                } catch(e: Exception) {
                    // Any decoding failure, such as malformed JSON, yields null instead of
                    // throwing.
                    return null
                }
        }
    }
    public override fun toJsonString(): String {
        val jsonUtils = Json { ignoreUnknownKeys = true }

        return jsonUtils.encodeToString(serializer(), this)
    }
    public override fun toMapData(): Map<String, Any?> {
        // Null fields stay in the map as null values, so all four keys are always present.
        return mapOf(
        "error" to (error),
        "errorNo" to (errorNo),
        "errorMessage" to (errorMessage),
        "message" to (message)
        )
    }
}
