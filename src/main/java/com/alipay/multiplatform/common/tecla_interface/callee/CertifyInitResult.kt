/*
 * Models the result of a certify-init call: a completion flag and a cached key, convertible to and
 * from JSON and a plain map. JSON uses kotlinx.serialization, with isComplete passing through
 * TeclaBooleanIntAsBoolSerializer, while the map path reads entries through TeclaUtils lookups.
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

@MpaasClassInfo(BundleName = "multiplatform-phone-account_certify_api", ExportJarName = "api", Level = "base-component", Product = "账户认证")
@Serializable
class CertifyInitResult : TeclaAPIEntity() {


    /**
     * 是否完成
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isComplete: Boolean? = null


    /**
     * 缓存key
     */
    var custwebInitCachedKey: String? = null


    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }
        // Json keeps its default encodeDefaults = false, so a property still at its null default
        // is left out; an object with only custwebInitCachedKey set encodes without an isComplete
        // key.
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Keys match the property names that createFromMap reads, so a map produced here can be
        // read back into an equal object.
        return mapOf(
            "isComplete" to this.isComplete,
            "custwebInitCachedKey" to this.custwebInitCachedKey
        )
    }
    companion object {
        fun createFromMap(data:  Map<String, Any?>?):CertifyInitResult {
            val obj = CertifyInitResult()
            // Passing null as the default keeps an unset completion flag distinct from false.
            obj.isComplete = TeclaUtils.getBooleanValueOrDefault(data, "isComplete", null)
            obj.custwebInitCachedKey = TeclaUtils.getStringValueOrDefault(data, "custwebInitCachedKey", null)

            return obj

        }

        /**
         * Parses a JSON string; returns null if decoding fails.
         */
        fun transformToSelf(jsonString: String): CertifyInitResult? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                // Any Exception, such as malformed JSON, is turned into null; the input "null"
                // also decodes to null because the target type is nullable.
                json.decodeFromString<CertifyInitResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
