/*
 * Holds the bizID, key and boolean value for a key-value storage set-boolean call, and converts
 * them to and from a map and JSON. createFromMap checks the fields as it reads them.
 * transformToSelf only parses JSON, so checkParam has to run afterwards to enforce the same three
 * required fields. toJsonString and toMapData send the fields back out, and value goes through
 * TeclaBooleanIntAsBoolSerializer whenever JSON is involved.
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

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Product = "API服务",
    Level = "base-component"
)
@Serializable
class CommonKVStorageSetBooleanParams: TeclaAPIEntity() {

    /**
     * string
     * 业务标示
     */
    var bizID: String? = null

    /**
     * string
     * 数据key值
     */
    var key: String? = null

    /**
     * boolean
     * value 值
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var value: Boolean? = null

    companion object {
        /**
         * Reads bizID, then key, then value, and throws paramsInvalid on the first one that is
         * missing. For example, a map holding only bizID reports key and never checks value.
         */
        fun createFromMap(map: Map<String, Any?>): CommonKVStorageSetBooleanParams {
            val param = CommonKVStorageSetBooleanParams()

            param.bizID = TeclaUtils.getStringValueOrDefault(map, "bizID", null)
            if (param.bizID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            }

            param.key = TeclaUtils.getStringValueOrDefault(map, "key", null)
            if (param.key == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }

            param.value = TeclaUtils.getBooleanValueOrDefault(map, "value", null)
            if (param.value == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
            }

            return param
        }

        /**
         * Gives null both when parsing throws and when the input is the JSON literal null. Because
         * the default Json settings are kept apart from isLenient, an unknown field also throws
         * and so ends up as null. No required-field check runs here.
         */
        fun transformToSelf(jsonString: String): CommonKVStorageSetBooleanParams? {
            val json = Json {
                isLenient = true
            }
            // Malformed input yields null instead of an exception
            return try {
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Uses the same check order as createFromMap, so both paths report the same first missing
     * field.
     */
    override fun checkParam() {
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

    @Suppress("KotlinJsonbSerialization")
    override fun toJsonString(): String {
        val json = Json {
            isLenient = true
        }
        return json.encodeToString(serializer(), this)
    }

    /**
     * Entries may be null if the object was never validated.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "bizID" to bizID,
            "key" to key,
            "value" to value,
        )
    }
}
