/*
 * Holds and validates the two string inputs, key and business, for reading a value from in-memory
 * key-value storage, converting them between a loose map, JSON text and a map again. createFromMap
 * validates while building and throws a params-invalid error when either field comes back null.
 * transformToSelf decodes JSON without validating, so checkParam must be run on its result.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.nullable

/**
 * 读取内存存储数据入参
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api",
        ExportJarName = "api",
        Level = "base-component",
        Product = "基础框架开放API服务")
class MemoryKVStorageGetStorageParam: TeclaAPIEntity() {
    companion object{
        fun createFromMap(data: Map<String, Any?>?): MemoryKVStorageGetStorageParam{
            val instance = MemoryKVStorageGetStorageParam()
            instance.key = TeclaUtils.getStringValueOrDefault(data, "key", null)
            // Key is checked before business is read, so a map lacking both reports only the key
            // error.
            if(instance.key == null){
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }
            instance.business = TeclaUtils.getStringValueOrDefault(data, "business", null)
            if(instance.business == null){
                throw TeclaErrorResult.StandardError.paramsInvalid("business 参数必传！")
            }
            return instance
        }

        fun transformToSelf(jsonString: String): MemoryKVStorageGetStorageParam? {
            // Extra JSON fields are ignored, and absent fields stay null, which checkParam later
            // rejects.
            val json = Json { ignoreUnknownKeys = true }
            // Invalid JSON yields null instead of an exception
            return try {
                // The nullable serializer makes the JSON text null decode to a null result rather
                // than failing.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Key of Value to retrieve
     * 获取所存储值的 key
     */
    var key: String? = null

    /**
     * Required storage business domain
     * 必须的业务区域标识
     */
    var business: String? = null

    /**
     * Repeats the createFromMap rules for instances built from JSON or set by hand.
     */
    override fun checkParam() {
        if(key == null){
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
        if(business == null){
            throw TeclaErrorResult.StandardError.paramsInvalid("business 参数必传！")
        }
    }

    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
       // Null fields are kept as entries with null values rather than dropped from the map.
       return mapOf<String, Any?>(
            "key" to this.key,
           "business" to this.business
        )
    }
}
