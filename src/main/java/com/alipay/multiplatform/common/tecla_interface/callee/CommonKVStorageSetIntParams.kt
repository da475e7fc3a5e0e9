/*
 * Holds the three arguments for storing an integer under a key within a bizID scope, and converts
 * them between a loose map, a JSON string and a plain map. createFromMap and checkParam apply the
 * same rule: bizID, key and value must all be non-null, checked in that order, or a paramsInvalid
 * error is thrown. transformToSelf decodes JSON without that check and returns null on any
 * failure.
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
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class CommonKVStorageSetIntParams : TeclaAPIEntity() {
    companion object {
        /**
         * Stops at the first missing field, so a map lacking both key and value reports only the
         * key error.
         */
        fun createFromMap(dicData: Map<String, Any?>?): CommonKVStorageSetIntParams? {

            val instance = CommonKVStorageSetIntParams()
            instance.bizID = TeclaUtils.getStringValueOrDefault(dicData, "bizID", null)
            if (instance.bizID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            }

            instance.key = TeclaUtils.getStringValueOrDefault(dicData, "key", null)
            if (instance.key == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }

            instance.value = TeclaUtils.getIntValueOrDefault(dicData, "value", null)
            if (instance.value == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
            }
            return instance
        }

        fun transformToSelf(jsonString: String): CommonKVStorageSetIntParams? {
            val json = Json {
                // Extra JSON fields are ignored instead of failing the decode.
                ignoreUnknownKeys = true
            }
            var ret: CommonKVStorageSetIntParams? = null
            // Parsing failures yield null
            try {
                // Every field defaults to null, so a decoded object may still lack required
                // values.
                ret = json.decodeFromString<CommonKVStorageSetIntParams?>(jsonString)
            } catch (e: Exception) {
            }
            return ret
        }
    }

    var bizID: String? = null

    var key: String? = null

    var value: Int? = null


    /**
     * Repeats createFromMap's checks in the same order, for instances that were not built through
     * it, such as those from transformToSelf.
     */
    override fun checkParam() {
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
        val thiz = this
        // ignoreUnknownKeys affects decoding only, so it has no effect on this encode.
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.encodeToString(thiz)
    }

    override fun toMapData(): Map<String, Any?> {
        // Keys match the names createFromMap reads, so this map can be passed back to it.
        val data = mapOf(
            "bizID" to this.bizID,
            "key" to this.key,
            "value" to this.value
        )
        return data
    }
}
