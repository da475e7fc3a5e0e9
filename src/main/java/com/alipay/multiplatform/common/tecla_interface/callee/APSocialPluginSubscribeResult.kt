/*
 * Holds a nullable success flag, error code and error message, and converts them to and from JSON
 * and a string-keyed map. toJsonString and transformToSelf form the JSON pair, and both ignore
 * unknown keys. toMapData and createFromMap form the map pair and use the same three keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class APSocialPluginSubscribeResult : TeclaAPIEntity() {

    /**
     * Encoded and decoded through a custom serializer instead of the default Boolean one.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    var errorCode: Int? = null

    var errorMessage: String? = null

    override fun toJsonString(): String {
        return Json {
            this.ignoreUnknownKeys = true
        }.encodeToString(serializer(), this)
    }

    /**
     * Null fields still appear as entries with null values, so the map always has all three keys.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "success" to success,
            "errorCode" to errorCode,
            "errorMessage" to errorMessage,
        )
    }

    companion object {
        fun transformToSelf(jsonString: String): APSocialPluginSubscribeResult? {
            return try {
                // The nullable serializer makes the JSON text null decode to null instead of
                // throwing.
                Json {
                    this.ignoreUnknownKeys = true
                }.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Malformed input yields null
                null
            }
        }

        /**
         * Each field is read with null as its fallback default, and unlike transformToSelf this
         * always returns an instance.
         */
        fun createFromMap(map: Map<String, Any?>): APSocialPluginSubscribeResult {
            val result = APSocialPluginSubscribeResult()
            val utils = TeclaUtils
            result.success = utils.getBooleanValueOrDefault(map, "success", null)
            result.errorCode = utils.getIntValueOrDefault(map, "errorCode", null)
            result.errorMessage = utils.getStringValueOrDefault(map, "errorMessage", null)
            return result
        }
    }
}
