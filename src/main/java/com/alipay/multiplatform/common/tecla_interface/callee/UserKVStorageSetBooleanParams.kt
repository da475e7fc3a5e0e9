/*
 * Carries a request to store one boolean under a business ID and key, and converts it between map,
 * JSON and object forms. Input arrives through createFromMap, which throws a params-invalid error
 * at the first missing field, or through transformToSelf, which decodes JSON and returns null on
 * failure. checkParam repeats the same three required-field checks for instances built any other
 * way, and toJsonString and toMapData turn the object back out.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * kv 存储 key value 对的设置参数，用于存储布尔值
 */
@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
class UserKVStorageSetBooleanParams : TeclaAPIEntity() {
    /**
     * 业务场景
     */
    var bizID:String? = null

    var key:String? = null

    /**
     * The custom serializer handles this field both when toJsonString encodes and when
     * transformToSelf decodes.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var value:Boolean? = null

    /**
     * 业务定制参数校验
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Checks run in declaration order, so only the first missing field is reported.
        if (bizID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        }
        if (key == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
        if (value == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val json = Json {
            this.ignoreUnknownKeys = true
        }
        json.serializersModule
        // With the default encodeDefaults setting, fields still null are left out of the output.
        return json.encodeToString(serializer(), this)
    }

    /**
     * Always yields all three keys, keeping entries whose value is null.
     */
    override fun toMapData(): Map<String, Any?>? {
        return mapOf(
            "bizID" to bizID,
            "key" to key,
            "value" to value
        )
    }

    companion object {
        /**
         * Returns an instance or throws; it never returns null.
         */
        fun createFromMap(data:Map<String, Any?>?): UserKVStorageSetBooleanParams? {
            val jsonParams = UserKVStorageSetBooleanParams()
            jsonParams.bizID = TeclaUtils.getStringValueOrDefault(data, "bizID", null)
            if (jsonParams.bizID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            }
            jsonParams.key = TeclaUtils.getStringValueOrDefault(data, "key", null)
            if (jsonParams.key == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }
            jsonParams.value = TeclaUtils.getBooleanValueOrDefault(data, "value", null)
            if (jsonParams.value == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
            }
            return jsonParams
        }

        // Returns null when the JSON cannot be parsed
        fun transformToSelf(jsonString:String): UserKVStorageSetBooleanParams? {
            val json = Json {
                this.ignoreUnknownKeys = true
            }
            return try {
                json.serializersModule
                // Absent keys leave fields null without error, and checkParam is not called here.
                // A JSON null literal decodes to null through the nullable serializer.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
