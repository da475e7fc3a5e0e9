/*
 * Holds the payload of a socket task error event in three nullable fields and converts it between
 * a loose parameter map, JSON text and back. createFromMap reads each key through TeclaUtils,
 * transformToSelf parses JSON leniently, and toMapData and toJsonString write the fields out
 * again.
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
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class SocketConnectForJsapiOnSocketTaskErrorRet : TeclaAPIEntity() {
    var socketTaskID: String? = null

    var error: Int? = null

    var errorMessage: String? = null

    companion object {
        /**
         * A missing key leaves its field null, since each lookup passes null as its default.
         */
        fun createFromMap(parameter: Map<String, Any?>):
                SocketConnectForJsapiOnSocketTaskErrorRet {
            return SocketConnectForJsapiOnSocketTaskErrorRet().apply {
                socketTaskID = TeclaUtils.getStringValueOrDefault(parameter, "socketTaskID", null)
                error = TeclaUtils.getIntValueOrDefault(parameter, "error", null)
                errorMessage = TeclaUtils.getStringValueOrDefault(parameter, "errorMessage", null)
            }
        }

        fun transformToSelf(jsonString: String): SocketConnectForJsapiOnSocketTaskErrorRet? {
            // ignoreUnknownKeys lets extra JSON fields pass instead of failing the decode.
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                json.decodeFromString<SocketConnectForJsapiOnSocketTaskErrorRet?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Keys match those createFromMap reads, and null fields stay in the map as null entries.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "socketTaskID" to socketTaskID,
            "error" to error,
            "errorMessage" to errorMessage,
        )
    }

    /**
     * This Json configuration does not encode defaults, so fields still null are left out of the
     * output.
     */
    override fun toJsonString(): String? {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }
}
