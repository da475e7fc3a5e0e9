/*
 * Holds the parameters for a request to decrypt a Base64 cipher string, and converts them to and
 * from maps and JSON. createFromMap reads the fields from a map and throws paramsInvalid as soon
 * as key or cipherData is missing. transformToSelf decodes JSON without checking required fields,
 * so those instances need checkParam before use. toJsonString and toMapData export the same four
 * fields.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(ExportJarName = "api", Level = "framework", Product = "tecla", BundleName = "multiplatform-common-mpaas_teclability_interface")
class SecurityDecryptStringBase64Params : TeclaAPIEntity() {
    /**
     * 解密模式
     */
    @Serializable(with = SecurityTrustedCryptoMode.SecurityTrustedCryptoModeSerializer::class)
    var mode: SecurityTrustedCryptoMode? = null
        get() = field
    /**
     * 密钥，必填
     */
    var key: String? = null
        get() = field
    /**
     * 加密信息，必填
     */
    var cipherData: String? = null
        get() = field
    /**
     * 授权码
     */
    var authCode: String? = null
        get() = field
    companion object {
        fun createFromMap(data: Map<String, Any?>): SecurityDecryptStringBase64Params {
            val params = SecurityDecryptStringBase64Params().apply {
                mode = TeclaUtils.getStringValueOrDefault(data, "mode", null).let { SecurityTrustedCryptoMode.cast2Enum(it) }
                key = TeclaUtils.getStringValueOrDefault(data, "key", null)
                // This check runs inside apply, so a missing key throws before cipherData is read.
                // The error names only key even when both fields are absent.
                if (key == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
                }
                cipherData = TeclaUtils.getStringValueOrDefault(data, "cipherData", null)
                if (cipherData == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("cipherData 参数必传！")
                }
                authCode = TeclaUtils.getStringValueOrDefault(data, "authCode", null)
            }
            return params
        }

        fun transformToSelf(jsonString: String): SecurityDecryptStringBase64Params? {
            val jsonIns = Json { encodeDefaults = true }
            // Malformed input yields null instead of an exception
            val resultInstance = try {
                // The nullable serializer lets the JSON literal null decode to null, as well as
                // any exception caught below.
                jsonIns.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
            return resultInstance
        }
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Repeats the createFromMap rules for instances built by transformToSelf or by setters,
        // which skip those checks.
        if(key == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
        if(cipherData == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("cipherData 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val jsonIns = Json { encodeDefaults = true }
        // With encodeDefaults true, fields still null, such as a missing authCode, are written as
        // explicit JSON nulls rather than left out.
        return jsonIns.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "mode" to mode,
            "key" to key,
            "cipherData" to cipherData,
            "authCode" to authCode,
        )
    }
}
