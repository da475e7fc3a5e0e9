/*
 * Carries the three required string inputs of a key-value set-string call and converts them
 * between map, JSON and object forms. createFromMap builds an instance from a map and throws on
 * the first missing field, while checkParam applies the same checks to an instance built another
 * way. toMapData and toJsonString convert back out, and transformToSelf parses JSON but returns
 * null on failure instead of throwing.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * [CommonKVStorageSetString] 接口的入参信息
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "API服务"
)
@Serializable
public class CommonKVStorageSetStringParams : TeclaAPIEntity() {
    public var bizID: String? = null
    public var key: String? = null
    public var value: String? = null

    /**
     * Checks bizID, key and value in that order and throws paramsInvalid for the first null one;
     * an empty string passes.
     */
    override public fun checkParam()  {
        if (null == bizID) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        }
        if (null == key) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
        if (null == value) {
            throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
        }
    }

    override fun toJsonString()  : String {
        // encodeDefaults = true writes fields still at their null default into the JSON instead of
        // omitting them.
        @OptIn(ExperimentalSerializationApi::class)
        return Json{ encodeDefaults = true }.encodeToString(CommonKVStorageSetStringParams.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf("bizID" to bizID, "key" to key, "value" to value)
    }

    public companion object {
        /**
         * Each field is read and checked before the next, so a map lacking both key and value
         * reports only key.
         */
        fun createFromMap(map: Map<String, Any?>) : CommonKVStorageSetStringParams{
            val params = CommonKVStorageSetStringParams()
            params.bizID = TeclaUtils.getStringValueOrDefault(map,"bizID", null)
            if (null == params.bizID) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            }
            params.key = TeclaUtils.getStringValueOrDefault(map,"key", null)
            if (null == params.key) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }
            params.value = TeclaUtils.getStringValueOrDefault(map,"value", null)
            if (null == params.value) {
                throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
            }
            return params
        }

        /**
         * Any exception, such as malformed JSON, yields null, and a JSON object missing fields
         * still decodes with those fields null, so checkParam is what catches that case.
         */
        fun transformToSelf(jsonString: String) : CommonKVStorageSetStringParams?{
            @OptIn(ExperimentalSerializationApi::class)
            return try {
                Json{ encodeDefaults = true }.decodeFromString(CommonKVStorageSetStringParams.serializer(), jsonString)
            }catch (e: Exception){
                null
            }
        }
    }
}
