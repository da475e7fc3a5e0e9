/*
 * Holds the parameters for removing one entry from a key-value store chosen by bizID, and converts
 * them between JSON, a map and the object. Decoding JSON returns null on failure and does not
 * validate. Building from a map, and checkParam, throw a paramsInvalid error when bizID or key is
 * null.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * 通用的key-value 删除某个存储数据接口参数
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class CommonKVStorageRemoveItemParams : TeclaAPIEntity() {
    /**
     * 使用的存储实例业务 id。
     */
    var bizID: String? = null

    /**
     * 存储的 key
     */
    var key: String? = null

    companion object {
        fun transformToSelf(jsonString: String): CommonKVStorageRemoveItemParams? {
            // Parse failures yield null instead of propagating
            return try {
                // A JSON object without bizID or key still decodes, leaving those fields null,
                // because validation is left to checkParam.
                Json { encodeDefaults = true }.decodeFromString<CommonKVStorageRemoveItemParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * bizID is checked before key is read, so a map missing both reports only the bizID error.
         */
        fun createFromMap(map: Map<String, Any?>): CommonKVStorageRemoveItemParams {
            val params = CommonKVStorageRemoveItemParams()
            val bizIDValue = TeclaUtils.getStringValueOrDefault(map, "bizID", null)
            params.bizID = bizIDValue
            if (bizIDValue == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            }
            val keyValue = TeclaUtils.getStringValueOrDefault(map, "key", null)
            params.key = keyValue
            if (keyValue == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }
            return params
        }
    }

    /**
     * Applies the same checks, in the same order, to instances built by transformToSelf or by
     * setting the fields directly.
     */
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
        return Json { encodeDefaults = true }.encodeToString(serializer(), this)
    }

    /**
     * Null fields stay in the map as null values rather than being dropped.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "bizID" to bizID,
            "key" to key
        )
    }
}
