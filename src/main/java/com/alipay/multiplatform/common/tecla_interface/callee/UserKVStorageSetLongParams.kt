/*
 * Carries the three inputs (bizID, key, and a Long value) for a call that stores a long under a
 * key, and moves them between JSON, maps and objects. Objects come in through createFromMap, which
 * validates as it reads, or transformToSelf, which does not. They go out through toJsonString or
 * toMapData.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class UserKVStorageSetLongParams : TeclaAPIEntity() {

    var bizID: String? = null

    var key: String? = null

    var value: Long? = null

    /**
     * Checks bizID, then key, then value, and throws paramsInvalid for the first null field, so
     * each call reports only one missing field.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if(bizID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        }
        if(key == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
        if(value == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // With encodeDefaults on, null fields are written as explicit nulls rather than being left
        // out.
        val json = Json { encodeDefaults = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // These keys are the same names createFromMap reads, so this map can be passed back into
        // it.
        return mapOf(
                "bizID" to bizID,
                "key" to key,
                "value" to value
        )
    }
    companion object {
        fun createFromMap(data: Map<String, Any>): UserKVStorageSetLongParams {
            return UserKVStorageSetLongParams().also {
                // The with block brings the TeclaUtils map getters into scope. Each field is read
                // and checked before the next, so a missing bizID throws before key is read.
                with(TeclaUtils) {
                    it.bizID = data.getStringValueOrDefault("bizID", null)
                    if( it.bizID == null ){
                        throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
                    }
                    it.key = data.getStringValueOrDefault("key", null)
                    if( it.key == null ){
                        throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
                    }
                    it.value = data.getLongValueOrDefault("value", null)
                    if( it.value == null ){
                        throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
                    }
                }
            }
        }

        // Returns null when the JSON cannot be parsed.
        fun transformToSelf(jsonString: String): UserKVStorageSetLongParams? {
            // The nullable serializer makes a JSON null literal decode to null instead of
            // throwing.
            val serializer = serializer().nullable
            // Extra JSON properties are ignored, and missing ones keep their null defaults.
            // checkParam is not run here.
            val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
            return try {
                json.decodeFromString(serializer, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
