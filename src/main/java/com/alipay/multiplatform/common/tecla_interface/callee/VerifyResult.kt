/*
 * Holds the outcome of a verification call as mutable nullable fields and converts it between
 * three forms. toJsonString and transformToSelf go through the serializer generated for the class.
 * toMapData and createFromMap use a plain map with the same eight keys. In the map the two code
 * fields leave as enum values and are read back as strings passed to cast2Enum.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.JsonBuilder as f_2
import kotlinx.serialization.Serializable as q

/**
 * 核身结果
 *
 */
@q
@MpaasClassInfo(ExportJarName="api",Level="product",Product="核身",BundleName="multiplatform-phone-mpaas_verify_kmp")
public class VerifyResult: TeclaAPIEntity() {
    /**
     * 核身流水号
     */
    public var verifyId: String? = null
    /**
     * 核身状态码
     */
    public var code: VerifyIdentityCode? = null

    /**
     * 核身状态子码
     */
    public var subCode: VerifyIdentitySubCode? = null

    /**
     * 原始核身状态码
     */

    public var srcCode: String? = null
    /**
     * 动态验证码
     */

    public var verifyCode: String? = null

    public var token: String? = null
    /**
     *消息文案
     */
    public var message: String? = null

    public var bizResponseData: String? = null

    public override fun toJsonString(): String {
        // Json instance built from the default configuration with one flag switched on
        val json = Json { ignoreUnknownKeys = true }
        // With the default encodeDefaults setting off, fields still at their null default are left
        // out of the output, so an empty result encodes as {}; ignoreUnknownKeys only affects
        // decoding.
        return json.encodeToString(serializer(), this)
    }

    public override fun toMapData(): Map<String, Any?> {
        // Keys are the same names createFromMap reads, and code and subCode are stored as enum
        // values, not strings.
        return mapOf("verifyId" to verifyId,
            "code" to code,
            "subCode" to subCode,
            "srcCode" to srcCode,
            "verifyCode" to verifyCode,
            "token" to token,
            "message" to message,
            "bizResponseData" to bizResponseData)
    }

    public companion object {
        public fun createFromMap(data: Map<String, Any?>?): VerifyResult {
            // Each key is read with a null default, so a missing key leaves its field null.
            return VerifyResult().apply {
                this.verifyId = TeclaUtils.getStringValueOrDefault(data, "verifyId", null)
                this.code = VerifyIdentityCode.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "code", null))
                this.subCode = VerifyIdentitySubCode.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "subCode", null))
                this.srcCode = TeclaUtils.getStringValueOrDefault(data, "srcCode", null)
                this.verifyCode = TeclaUtils.getStringValueOrDefault(data, "verifyCode", null)
                this.token = TeclaUtils.getStringValueOrDefault(data, "token", null)
                this.message = TeclaUtils.getStringValueOrDefault(data, "message", null)
                this.bizResponseData = TeclaUtils.getStringValueOrDefault(data, "bizResponseData", null)
            }
        }

        public fun transformToSelf(jsonString: String): VerifyResult? {
            // ignoreUnknownKeys lets input with extra keys decode instead of failing on them.
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                // The nullable serializer turns the JSON literal null into a null result rather
                // than an error.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
