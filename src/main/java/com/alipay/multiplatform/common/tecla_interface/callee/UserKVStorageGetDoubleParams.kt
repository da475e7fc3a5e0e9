/*
 * Holds the two string arguments for reading a double from KV storage and converts them between
 * map, JSON and object forms. createFromMap rejects a missing bizID or key with the same
 * paramsInvalid errors that checkParam raises, so an entity built from a map already passes
 * checkParam. Only the JSON path can yield an entity with null fields.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.serializer

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable

/**
 * 从 KV 存储中获取双精度浮点数
 *
 * @property bizID       [必填] 业务ID (String)
 * @property key         [必填] KV 存储的 key (String)
 */
@Serializable
class UserKVStorageGetDoubleParams : TeclaAPIEntity() {
    /**
     * Nullable so decoding can leave it unset; checkParam rejects null but accepts an empty
     * string.
     */
    var bizID: String? = null
    var key: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // bizID is checked first, so when both fields are null the error names bizID.
        if (this.bizID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        }
        if (this.key == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // These keys match the ones createFromMap reads, so the map round-trips through it.
        return mapOf(
            "bizID" to this.bizID,
            "key" to this.key
        )
    }

    companion object {
        fun createFromMap(data: Map<String, Any?>): UserKVStorageGetDoubleParams {
            val entity = UserKVStorageGetDoubleParams()
            entity.bizID = TeclaUtils.getStringValueOrDefault(data, "bizID", null)
            // A null result stops construction before key is read.
            if (entity.bizID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            }
            entity.key = TeclaUtils.getStringValueOrDefault(data, "key", null)
            if (entity.key == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }
            return entity
        }

        // Returns null when the JSON cannot be decoded
        fun transformToSelf(jsonString: String): UserKVStorageGetDoubleParams? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                // Input such as {} decodes to an entity with both fields null, so callers still
                // need checkParam.
                json.decodeFromString(serializer(), jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
