/*
 * Holds the mode, key, plainData and authCode fields of a request and moves them between map, JSON
 * and object form. createFromMap builds an instance from a loosely typed map and throws at once
 * when key or plainData is missing. Instances built another way rely on checkParam for the same
 * two checks. JSON goes through the kotlinx serializer with unknown keys ignored in both
 * directions.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Product = "tecla", Level = "framework")
@Serializable
class SecurityEncryptStringBase64Params : TeclaAPIEntity {

    /**
     * The enum is written and read through its own nested serializer rather than the default enum
     * one.
     */
    @Serializable(SecurityTrustedCryptoMode.SecurityTrustedCryptoModeSerializer::class)
    var mode: SecurityTrustedCryptoMode? = null

    var key: String? = null

    var plainData: String? = null

    var authCode: String? = null

    constructor() : super()

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (key == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
        if (plainData == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("plainData 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        val data = mutableMapOf<String, Any?>()
        // The enum value itself goes into the map, not a string form of it.
        data["mode"] = mode
        data["key"] = key
        data["plainData"] = plainData
        data["authCode"] = authCode
        return data
    }

    companion object {

        fun createFromMap(data: Map<String, Any?>?): SecurityEncryptStringBase64Params {
            val inst = SecurityEncryptStringBase64Params()
            inst.mode = SecurityTrustedCryptoMode.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "mode", null))
            inst.key = TeclaUtils.getStringValueOrDefault(data, "key", null)
            // Checked before plainData is read, so a map lacking both fails on key first.
            if (inst.key == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }
            inst.plainData = TeclaUtils.getStringValueOrDefault(data, "plainData", null)
            if (inst.plainData == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("plainData 参数必传！")
            }
            inst.authCode = TeclaUtils.getStringValueOrDefault(data, "authCode", null)
            return inst
        }

        // Returns null when the JSON cannot be decoded.
        fun transformToSelf(jsonString: String): SecurityEncryptStringBase64Params? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // The nullable serializer turns the JSON literal null into a null result instead
                // of an error.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
