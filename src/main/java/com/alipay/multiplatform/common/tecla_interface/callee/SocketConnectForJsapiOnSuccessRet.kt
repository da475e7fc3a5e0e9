/*
 * Holds the result of a socket connect call as a single nullable success flag and converts it to
 * JSON, to a map, and back from either form. The field uses a custom serializer for both encoding
 * and decoding, and decoding failures come back as null rather than an exception.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * socket连接返回值
 * @param success 是否成功
 */
@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Product = "API服务",
    Level = "base-component"
)
class SocketConnectForJsapiOnSuccessRet : TeclaAPIEntity() {

    /**
     * 是否成功
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    override fun toJsonString(): String? {
        // Setting encodeDefaults to true means success is written even while it still holds its
        // default of null.
        val json = Json {
            encodeDefaults = true
        }
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "success" to this.success
        )
    }

    companion object {

        fun createFromMap(map: Map<String, Any>): SocketConnectForJsapiOnSuccessRet {
            val ret = SocketConnectForJsapiOnSuccessRet()
            // The map key matches the one written by toMapData, so a map round trip keeps the
            // value. Null is passed as the fallback value.
            ret.success = TeclaUtils.getBooleanValueOrDefault(map, "success", null)
            return ret
        }

        fun transformToSelf(jsonString: String): SocketConnectForJsapiOnSuccessRet? {
            // Any exception from malformed JSON or a bad value becomes a null result, so callers
            // must check for null.
            return try {
                Json { this.encodeDefaults = true }.decodeFromString(
                    serializer(),
                    jsonString
                )
            } catch (e: Exception) {
                null
            }
        }
    }
}
