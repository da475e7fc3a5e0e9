/*
 * Holds one socket task message result (task ID, payload text, buffer flag) and converts it
 * between JSON, a key-value map and an object. Both JSON paths build a Json with
 * ignoreUnknownKeys, so extra input keys are skipped; toMapData and createFromMap share the same
 * three key names, so their maps round-trip.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Product = "API服务", Level = "base-component")
public class SocketConnectForJsapiOnSocketTaskMessageRet : TeclaAPIEntity() {
    public var socketTaskID: String? = null

    public var data: String? = null

    /**
     * The flag goes through TeclaBooleanIntAsBoolSerializer instead of the default Boolean
     * encoding.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var isBuffer: Boolean? = null

    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Null fields stay in the map as null values rather than being dropped.
        return mapOf("socketTaskID" to socketTaskID, "data" to data, "isBuffer" to isBuffer)
    }

    public companion object {

        public final fun transformToSelf(jsonString: String): SocketConnectForJsapiOnSocketTaskMessageRet? {
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                // Decoding into a nullable type lets a JSON null input return null.
                json.decodeFromString<SocketConnectForJsapiOnSocketTaskMessageRet?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * A null map or absent key leaves the matching field null, because each lookup passes null
         * as its default.
         */
        public final fun createFromMap(map: Map<String, Any?>?): SocketConnectForJsapiOnSocketTaskMessageRet {
            val result = SocketConnectForJsapiOnSocketTaskMessageRet()
            val utils = TeclaUtils
            result.socketTaskID = utils.getStringValueOrDefault(map, "socketTaskID", null)
            result.data = utils.getStringValueOrDefault(map, "data", null)
            result.isBuffer = utils.getBooleanValueOrDefault(map, "isBuffer", null)
            return result
        }
    }
}
