/*
 * Carries the three arguments of a key-value storage call that stores a double (bizID, key, value)
 * and converts them to and from a map or JSON. Map input goes through createFromMap, which rejects
 * a missing field at once. JSON input goes through transformToSelf, which does not validate, so
 * checkParam must run afterwards to enforce the same three non-null rules. toMapData and
 * toJsonString turn the object back into a map or JSON.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class CommonKVStorageSetDoubleParams : TeclaAPIEntity() {
    /**
     * bizID
     */
    var bizID: String? = null

    /**
     * key
     */
    var key: String? = null

    /**
     * value
     */
    var value: Double? = null


    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Checks run in field order, so only the first missing field is reported; with key and
        // value both null, the key error is thrown.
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
        return Json {
            isLenient = true
        }.encodeToString(this)
    }

    /**
     * The keys match the names createFromMap reads, so this map can be fed back into it.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "bizID" to bizID,
            "key" to key,
            "value" to value
        )
    }

    companion object {
        /**
         * If any field resolves to null, paramsInvalid is thrown before the object is returned, so
         * a half-filled object never escapes.
         */
        fun createFromMap(map: Map<String, Any?>?): CommonKVStorageSetDoubleParams {
            return CommonKVStorageSetDoubleParams().apply {
                bizID = TeclaUtils.getStringValueOrDefault(map, "bizID", null)
                if (bizID == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
                }
                key = TeclaUtils.getStringValueOrDefault(map, "key", null)
                if (key == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
                }
                value = TeclaUtils.getDoubleValueOrDefault(map, "value", null)
                if (value == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
                }
            }
        }

        fun transformToSelf(jsonString: String): CommonKVStorageSetDoubleParams? {
            val json = Json {
                isLenient = true
            }
            // Malformed input yields null instead of an exception
            return try {
                // Decoding skips checkParam, so the result may still have null fields.
                json.decodeFromString<CommonKVStorageSetDoubleParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
