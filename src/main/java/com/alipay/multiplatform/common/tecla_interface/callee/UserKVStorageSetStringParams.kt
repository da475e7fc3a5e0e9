/*
 * Carries the bizID, key and value strings for a user key-value "set string" call and converts
 * them between a map, JSON and this entity. createFromMap builds an instance and throws a
 * params-invalid error on the first missing field. transformToSelf only decodes and returns null
 * on failure, so callers need checkParam to enforce the same three required fields. toMapData and
 * toJsonString convert in the other direction.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class UserKVStorageSetStringParams : TeclaAPIEntity() {
    var bizID: String? = null
    var key: String? = null
    var value: String? = null

    companion object {
        /**
         * Each field is assigned before its null check, but the partly filled instance is
         * discarded when the error is thrown.
         */
        fun createFromMap(data: Map<String, Any>): UserKVStorageSetStringParams {
            val params = UserKVStorageSetStringParams()
            val bizID = TeclaUtils.getStringValueOrDefault(data, "bizID", null)
            params.bizID = bizID
            if (bizID == null) {
                throw TeclaErrorResult.StandardError.Companion.paramsInvalid("bizID 参数必传！")
            }
            val key = TeclaUtils.getStringValueOrDefault(data, "key", null)
            params.key = key
            if (key == null) {
                throw TeclaErrorResult.StandardError.Companion.paramsInvalid("key 参数必传！")
            }
            val value = TeclaUtils.getStringValueOrDefault(data, "value", null)
            params.value = value
            if (value == null) {
                throw TeclaErrorResult.StandardError.Companion.paramsInvalid("value 参数必传！")
            }
            return params
        }

        // Returns null when the JSON cannot be decoded.
        fun transformToSelf(jsonString: String): UserKVStorageSetStringParams? {
            // ignoreUnknownKeys lets extra JSON fields through; a new Json configuration is built
            // on every call.
            val json = Json { ignoreUnknownKeys = true }
            try {
                // Fields default to null, so JSON missing any of them still decodes, leaving nulls
                // for checkParam to catch.
                return json.decodeFromString<UserKVStorageSetStringParams?>(jsonString)
            } catch (e: Exception) {
                return null
            }
        }
    }

    override fun toMapData(): Map<String, Any?> {
        // Null fields stay in the map as null values rather than being dropped.
        return mapOf("bizID" to this.bizID, "key" to this.key, "value" to this.value)
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Checks run in the order bizID, key, value, so only the first missing field is reported.
        if (this.bizID == null) {
            throw TeclaErrorResult.StandardError.Companion.paramsInvalid("bizID 参数必传！");
        }
        if (this.key == null) {
            throw TeclaErrorResult.StandardError.Companion.paramsInvalid("key 参数必传！");
        }
        if (this.value == null) {
            throw TeclaErrorResult.StandardError.Companion.paramsInvalid("value 参数必传！");
        }
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        // With encodeDefaults off by default, fields still null are left out of the JSON, unlike
        // toMapData.
        return json.encodeToString(this)
    }
}
