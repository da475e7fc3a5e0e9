/*
 * Holds the bizID, key and Long value for a key-value storage set call, and converts them between
 * a loose map, JSON and a map again. createFromMap reads each field through TeclaUtils and throws
 * a params-invalid error at the first missing one. checkParam repeats those checks, in the same
 * order, for instances that transformToSelf builds without validating.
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

@Serializable
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "API服务"
)
class CommonKVStorageSetLongParams : TeclaAPIEntity() {

    companion object {

        /**
         * Checks stop at the first absent field, so a map lacking both bizID and key reports only
         * the bizID error.
         */
        fun createFromMap(data: Map<String, Any?>): CommonKVStorageSetLongParams? {
            val map = CommonKVStorageSetLongParams()
            map.bizID = TeclaUtils.getStringValueOrDefault(data, "bizID", null)
            if (map!!.bizID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            }
            map!!.key = TeclaUtils.getStringValueOrDefault(data, "key", null)
            if (map!!.key == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }
            map!!.value = TeclaUtils.getLongValueOrDefault(data, "value", null)
            if (map!!.value == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
            }
            return map
        }

        fun transformToSelf(jsonString: String): CommonKVStorageSetLongParams? {
            // ignoreUnknownKeys lets payloads carry extra fields. Absent fields keep their null
            // defaults, so a decoded object may still fail checkParam.
            val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
            // Unparseable input yields null instead of an exception
            return try {
                json.decodeFromString<CommonKVStorageSetLongParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    var bizID: String? = null
    var key: String? = null
    var value: Long? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (this.bizID == null) throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        if (this.key == null) throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        if (this.value == null) throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
    }

    override fun toJsonString(): String {
        // With encodeDefaults, null fields appear as explicit nulls instead of being omitted.
        val json = Json { encodeDefaults = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Uses the same keys that createFromMap reads, so the output can be fed back into it.
        return mapOf("bizID" to bizID, "key" to key, "value" to value)
    }
}
