/*
 * Holds the three inputs needed to store a double in key-value storage (bizID, key and value) and
 * converts them between the object, JSON strings and maps. createFromMap checks each field as it
 * reads it. transformToSelf decodes JSON without checking fields, so checkParam must run
 * afterwards. Checks go in the order bizID, key, value, so only the first missing field is
 * reported.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * KV Storage接口: 设置 double 类型的值
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class UserKVStorageSetDoubleParams: TeclaAPIEntity() {
    /** 完成自身的参数检查，不通过抛出异常 */
    override fun checkParam() {
        // 检查 bizID 参数
        if(this.bizID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        }
        // 检查 key 参数
        if(this.key == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
        // 检查 value 参数
        if(this.value == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
        }
    }

    /** 转换为 Json 字符串 */
    override fun toJsonString(): String {
        // With the default encodeDefaults of false, fields still at their null default are left
        // out of the output, so an object with only key set encodes as {"key":...}.
        return Json { ignoreUnknownKeys = true }.encodeToString(UserKVStorageSetDoubleParams.serializer(), this)
    }

    /** 转换为 Map 对象 */
    override fun toMapData(): Map<String, Any?> {
        // Unlike the JSON form, null fields stay here as entries with a null value.
        return mapOf("bizID" to this.bizID, "key" to this.key, "value" to this.value)
    }

    /** 业务唯一 ID， 必接 */
    var bizID: String? = null

    /** 存储 Key，必接 */
    var key: String? = null

    /** 要存储的值，必接 */
    var value: Double? = null

    companion object {
        /**
         * 从 JsonString 构建对象，解析失败时返回 null
         */
        fun transformToSelf(jsonString: String): UserKVStorageSetDoubleParams? {
            return try {
                // The nullable serializer turns a JSON literal null into a null result instead of
                // failing. Absent fields keep their null defaults, and unknown keys are skipped.
                Json { ignoreUnknownKeys = true }.decodeFromString(UserKVStorageSetDoubleParams.serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Malformed JSON or a wrongly typed field also ends up as null, so callers cannot
                // tell it apart from a literal null.
                null
            }
        }

        /**
         *  从 Map 数据构建对象
         */
        fun createFromMap(data: Map<String, Any?>): UserKVStorageSetDoubleParams {
            val result = UserKVStorageSetDoubleParams()
            // 检查 bizID 参数
            val _bizID = TeclaUtils.getStringValueOrDefault(data, "bizID", null)
            if(_bizID != null) {
                result.bizID = _bizID
            } else {
                // Throwing here stops the build before key and value are read.
                throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            }

            // 检查 key 参数
            val _key = TeclaUtils.getStringValueOrDefault(data, "key", null)
            if(_key != null) {
                result.key = _key
            } else {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }

            // 检查 value 参数
            val _value = TeclaUtils.getDoubleValueOrDefault(data, "value", null)
            if(_value != null) {
                result.value = _value
            } else {
                throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
            }
            // Every field is non-null at this point, so the result already passes checkParam.
            return result
        }
    }
}
