/*
 * Carries a storage result made of a key list and a current size, and converts it to JSON text, to
 * a map, and back from either. transformToSelf decodes with a Json that ignores unknown keys and
 * returns null when decoding fails. createFromMap fills each field from the map and reports a bad
 * keys value as a params-invalid error.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable as q

/**
 * KVStorage 读取详情返回结果
 */
@q
class UserKVStorageGetInfoResult : TeclaAPIEntity() {
    /**
     * 所有可用key 列表
     */
    var keys: List<String>? = null
    /**
     * 当前占用空间
     */
    var currentSize: Double? = null

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        json.serializersModule
        return json.encodeToString(UserKVStorageGetInfoResult.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Values go in as held, so absent fields appear with null values rather than being left
        // out.
        return mapOf("keys" to this.keys, "currentSize" to this.currentSize)
    }


    companion object {
        fun transformToSelf(jsonString: String): UserKVStorageGetInfoResult? {
            var result: UserKVStorageGetInfoResult? = null
            val json = Json { ignoreUnknownKeys = true }

            // Parse failures yield null
            try {
                json.serializersModule
                // The nullable serializer lets the literal JSON text null decode to a null result
                // without an exception.
                result = json.decodeFromString(
                    UserKVStorageGetInfoResult.serializer().nullable, jsonString)
            } catch (error: Exception) {
            }

            return result
        }

        fun createFromMap(data: Map<String, Any?>): UserKVStorageGetInfoResult {
            val obj = UserKVStorageGetInfoResult()
            try {
                obj.keys = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "keys", null), 1) { TeclaUtils.convertPrimaryType(it, "String") as String } as List<String>?
            } catch (error: Exception) {
                // A TeclaErrorResult is rethrown unchanged; any other exception is replaced by a
                // params-invalid error.
                throw if (error !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("keys 参数类型错误， 必须是 List<String>? 类型！") else error
            }
            // This call sits outside the try, so anything it throws reaches the caller unwrapped.
            obj.currentSize = TeclaUtils.getDoubleValueOrDefault(data, "currentSize", null)
            return obj
        }

    }
}
