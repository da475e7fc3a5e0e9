/*
 * Holds the two request parameters, a business id and a key, for reading an integer from common
 * key-value storage, and converts them between object, map and JSON forms. Both fields are
 * required: checkParam and createFromMap reject a missing one with a paramsInvalid error, checking
 * bizID first. toMapData writes the same keys that createFromMap reads, so a map round trip keeps
 * both values.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class CommonKVStorageGetIntParams : TeclaAPIEntity() {

    /**
     * 业务id
     */
    var bizID: String? = null

    /**
     * 键
     */
    var key: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // When both fields are null, only the bizID error is thrown, since it is checked first.
        if (bizID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        }
        if (key == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
    }


    override fun toJsonString(): String {
        // Starts from the default Json settings and only turns on ignoreUnknownKeys, which affects
        // decoding, not this encode.
        val json = kotlinx.serialization.json.Json(
            kotlinx.serialization.json.Json
        ) { ignoreUnknownKeys = true }
        return json.encodeToString(CommonKVStorageGetIntParams.serializer(), this@CommonKVStorageGetIntParams)
    }


    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "bizID" to bizID,
            "key" to key
        )
    }


    companion object {

        /**
         * Each value is read with a null default and checked right away, so key is never read when
         * bizID is missing.
         */
        fun createFromMap(map: Map<String?, Any?>?): CommonKVStorageGetIntParams {
            val model = CommonKVStorageGetIntParams()
            model.bizID = TeclaUtils.getStringValueOrDefault(map, "bizID", null)
            if (model.bizID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            }
            model.key = TeclaUtils.getStringValueOrDefault(map, "key", null)
            if (model.key == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }
            return model
        }

        fun transformToSelf(jsonString: String): CommonKVStorageGetIntParams? {
            val json = kotlinx.serialization.json.Json(
                kotlinx.serialization.json.Json
            ) { ignoreUnknownKeys = true }
            // Parse failures yield null instead of an exception
            try {
                // The nullable serializer lets the JSON literal null decode to null; a decoded
                // object does not pass through checkParam, so bizID or key may still be null.
                return json.decodeFromString(CommonKVStorageGetIntParams.serializer().nullable, jsonString)
            } catch (e: Exception) {
                return null
            }
        }
    }
}
