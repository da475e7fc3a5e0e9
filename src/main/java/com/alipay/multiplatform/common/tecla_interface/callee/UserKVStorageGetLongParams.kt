/*
 * Carries the bizID and key parameters for a user key-value storage read of a long value, and
 * converts them between a plain map, JSON and this object. createFromMap reads both values from a
 * map and throws a params-invalid error as soon as one is missing. transformToSelf decodes JSON
 * without enforcing presence, because both properties default to null, so checkParam applies the
 * same two checks to objects built that way.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class UserKVStorageGetLongParams : TeclaAPIEntity() {

    var bizID: String? = null

    var key: String? = null

    companion object {

        fun createFromMap(data: Map<String, Any?>): UserKVStorageGetLongParams {
            val result = UserKVStorageGetLongParams()
            result.bizID = TeclaUtils.getStringValueOrDefault(data, "bizID", null)
            // bizID is checked before key is read, so a map missing both reports only bizID.
            if (result.bizID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            }
            result.key = TeclaUtils.getStringValueOrDefault(data, "key", null)
            if (result.key == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }
            return result
        }


        // Returns null when the JSON cannot be decoded
        fun transformToSelf(jsonString: String): UserKVStorageGetLongParams? {
            val json = Json {
                this.ignoreUnknownKeys = true
            }
            return try {
                // The nullable type argument lets the literal JSON null decode to null rather than
                // fail.
                json.decodeFromString<UserKVStorageGetLongParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (bizID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        }
        if (key == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val json = Json {
            this.ignoreUnknownKeys = true
        }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // These keys match the names createFromMap reads, so this map converts back into an equal
        // object; null values stay as entries.
        return mapOf(
            "bizID" to bizID,
            "key" to key,
        )
    }
}
