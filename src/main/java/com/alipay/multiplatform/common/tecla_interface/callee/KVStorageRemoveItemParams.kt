/*
 * Holds the bizID and key strings for a key-value storage remove-item call and converts them
 * between a loose map, JSON and back. createFromMap validates as it reads, while JSON decoding
 * does not, so decoded instances need checkParam before use. toMapData and toJsonString export the
 * current fields.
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
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class KVStorageRemoveItemParams : TeclaAPIEntity() {
    companion object {
        fun createFromMap(data: Map<String, Any?>): KVStorageRemoveItemParams {
            val ret = KVStorageRemoveItemParams()
            ret.bizID = TeclaUtils.getStringValueOrDefault(data, "bizID", null)
            if (ret.bizID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！");
            }
            // Because bizID is checked first, a map lacking both values fails with the bizID
            // message and key is never read.
            ret.key = TeclaUtils.getStringValueOrDefault(data, "key", null)
            if (ret.key == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！");
            }

            return ret
        }

        // Returns null when the JSON cannot be parsed
        fun transformToSelf(jsonString: String): KVStorageRemoveItemParams? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // Both fields default to null, so JSON without them still decodes into an instance
                // that checkParam will reject.
                json.decodeFromString<KVStorageRemoveItemParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
            
    
    var bizID: String? = null
    
    var key: String? = null
    
    override fun toMapData(): Map<String, Any?> {
        // Null fields stay as entries, so the map always carries both keys.
        return mapOf(
            "bizID" to bizID,
            "key" to key,
        )
    }
    
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Applies the same required-field rules as createFromMap.
        if (this.bizID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        }
        if (this.key == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
    }
    
    override fun toJsonString():String {
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }
}
