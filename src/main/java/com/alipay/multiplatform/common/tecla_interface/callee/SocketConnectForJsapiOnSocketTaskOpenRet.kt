/*
 * Carries the socketTaskID reported when a socket task opens, and converts it to and from JSON
 * text and to and from a key-value map, both of which use the key socketTaskID.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api", Level = "base-component",
    Product = "API\u670d\u52a1") @Serializable class SocketConnectForJsapiOnSocketTaskOpenRet(): TeclaAPIEntity() {
    var socketTaskID: String? = null
    companion object {
        // Returns null when the JSON cannot be parsed.
        fun transformToSelf(jsonString:String): SocketConnectForJsapiOnSocketTaskOpenRet? {
            // Unknown keys are ignored, so JSON with extra fields still decodes, keeping only
            // socketTaskID.
            val json = Json { ignoreUnknownKeys = true }
            val ret = try {json.decodeFromString<SocketConnectForJsapiOnSocketTaskOpenRet?>(jsonString)} catch (ex:Exception) {null}
            return ret
        }
        fun createFromMap(map:Map<String, Any?>?): SocketConnectForJsapiOnSocketTaskOpenRet {
            val ret = SocketConnectForJsapiOnSocketTaskOpenRet()
            // The null default keeps the field nullable rather than filling in a placeholder
            // string.
            ret.socketTaskID = TeclaUtils.getStringValueOrDefault(map, "socketTaskID", null)
            return ret
        }
    }
    override fun toMapData(): Map<String, Any?> {
        // The key is always present, even when socketTaskID is null.
        val ret: Map<String, Any?> = mapOf("socketTaskID" to socketTaskID)
        return ret
    }
    override fun toJsonString(): String {
        // encodeDefaults is left false, so a null socketTaskID (its default) is omitted from the
        // JSON, unlike the map.
        val ret = Json { ignoreUnknownKeys = true }.encodeToString(this)
        return ret
    }
}
