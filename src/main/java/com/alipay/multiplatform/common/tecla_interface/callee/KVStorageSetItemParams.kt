/*
 * Holds the bizID, key and value strings for a key-value storage write and converts them between
 * JSON text, a map and this object. transformToSelf decodes JSON and turns any parse failure into
 * null, so a decoded object may still lack fields until checkParam runs on it. createFromMap
 * instead checks each field as it reads it, and toJsonString and toMapData write all three fields
 * back out, nulls included.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * key-value 存储写入接口参数
 */
@Serializable
@MpaasClassInfo(
        BundleName = "multiplatform-common-mpaas_teclability_interface",
        ExportJarName = "api",
        Level = "framework",
        Product = "tecla"
)
class KVStorageSetItemParams: TeclaAPIEntity() {
    /**
     * 业务域 id
     */
    var bizID: String? = null
    /**
     * 所存数据的 key
     */
    var key: String? = null
    /**
     * 所存储数据的 value
     */
    var value: String? = null

    companion object{
        /**
         * 从 json 字符串解析参数实体对象，解析失败时返回 null
         */
        fun transformToSelf(jsonString: String): KVStorageSetItemParams? {
            val json = Json { encodeDefaults = true }
            return try {
                // The nullable serializer makes a JSON null literal decode to null instead of
                // throwing. With the default Json settings, an unknown key throws, and the catch
                // turns that into null as well.
                json.decodeFromString(KVStorageSetItemParams.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
        /**
         * 从字典构建参数实体对象
         * @return 结构化参数，字段不全时抛错
         * @throws TeclaErrorResult
         */
        fun createFromMap(data: Map<String, Any?>): KVStorageSetItemParams {
            val params = KVStorageSetItemParams()
            params.bizID = TeclaUtils.getStringValueOrDefault(data, "bizID", null)
            // Checks run in the order bizID, key, value, and each throws before the next field is
            // read, so only the first missing field is reported.
            if (params.bizID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            }
            params.key = TeclaUtils.getStringValueOrDefault(data, "key", null)
            if (params.key == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }
            params.value = TeclaUtils.getStringValueOrDefault(data, "value", null)
            if (params.value == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
            }
            return params
        }
    }

    /**
     * 校验参数有效性
     * @throws TeclaErrorResult
     */
    override fun checkParam() {
        // Uses the same order and messages as createFromMap.
        if (this.bizID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        }
        if (this.key == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
        if (this.value == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // encodeDefaults = true writes fields still at their null default as explicit nulls
        // instead of omitting them.
        val json = Json { encodeDefaults = true  }
        return json.encodeToString(KVStorageSetItemParams.serializer(), this)
    }

    /**
     * 实例属性转为 dict
     */
    override fun toMapData(): Map<String, Any?> {
        // Uses the same keys that createFromMap reads, so this map can be fed back into it.
        return mapOf(
                "bizID" to bizID,
                "key" to key,
                "value" to value
        )
    }
}
