/*
 * Holds the bizID and key for a string lookup in key-value storage, with both fields required.
 * createFromMap checks each field as it copies it from a map. transformToSelf builds an instance
 * from JSON without checking, so checkParam is what catches missing fields there. toJsonString and
 * toMapData turn an instance back into JSON or a map.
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

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class CommonKVStorageGetStringParams : TeclaAPIEntity() {
    /**
     * Throws paramsInvalid when either field is null; bizID is checked first, so if both are
     * missing only the bizID error is reported. Empty strings pass.
     */
    override fun checkParam() {
        if (bizID == null){
          throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        }
        if (key == null) {
          throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
    }
    /**
     * 业务标识ID
     */
    var bizID: String? = null
    /**
     * 键值
     */
    var key: String? = null
    
    companion object {
        /**
         * Each field is read with a null default, so an absent or null entry throws right away,
         * before key is read.
         */
        fun createFromMap(map: Map<String, Any?>)  : CommonKVStorageGetStringParams {
            val result = CommonKVStorageGetStringParams()
            result.bizID = TeclaUtils.getStringValueOrDefault(map, "bizID", null)
            if (result.bizID == null) {
              throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            }
            result.key = TeclaUtils.getStringValueOrDefault(map, "key", null)
            if (result.key == null) {
              throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }
            return result
        }
        // parse a JSON string into an instance, null if parsing fails
        fun transformToSelf(jsonString: String): CommonKVStorageGetStringParams?  {
            // With ignoreUnknownKeys, extra JSON fields are skipped instead of making the decode
            // fail.
            val jsonEncoder = Json { ignoreUnknownKeys = true }
            return try {
                val stream = jsonEncoder.decodeFromString<CommonKVStorageGetStringParams?>(jsonString)
                stream
            } catch (e : Exception) {
                null
            }
        }
    }
    
    override fun toJsonString(): String {
        val jsonEncoder = Json { ignoreUnknownKeys = true }
        return jsonEncoder.encodeToString(this)
    }
    
    /**
     * The map keys match the names createFromMap reads, so its output can be fed straight back in.
     */
    override fun toMapData() : Map<String, Any?> {
        return mapOf(
            "bizID" to bizID,
            "key" to key
        )
    }
}
