/*
 * Holds the parameters for reading one item from key-value storage, scoped by a business
 * identifier, and converts them between an object, a JSON string and a map. toMapData and
 * createFromMap use the same two map keys, so a map from one can be read back by the other.
 * checkParam and createFromMap both test bizID before key.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class KVStorageGetItemParams : TeclaAPIEntity() {
    /**
     *  业务标识
     */
    var bizID: String? = null

    /**
     *  key
     */
    var key: String? = null

    /**
     * 对象自校验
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

    /**
     * With encodeDefaults set, null fields are written as explicit JSON nulls instead of being
     * left out.
     */
    override fun toJsonString(): String {
        return Json {
            encodeDefaults = true
        }.encodeToString(this)

    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf("bizID" to bizID, "key" to key)
    }

    companion object {
        fun createFromMap(data: Map<String, Any?>?): KVStorageGetItemParams {
            val obj = KVStorageGetItemParams()
            obj.bizID = TeclaUtils.getStringValueOrDefault(data, "bizID", null)
            if (obj.bizID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            }
            // key is read only once bizID is non-null, so a map lacking both reports only the
            // bizID error.
            obj.key = TeclaUtils.getStringValueOrDefault(data, "key", null)
            if (obj.key == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }
            return obj
        }

        /**
         * Unlike createFromMap, this path does not call checkParam, so the result may still hold
         * null fields.
         */
        fun transformToSelf(jsonString: String): KVStorageGetItemParams? {
            return TeclaAPIEntity.transformToSelf<KVStorageGetItemParams>(jsonString)
        }
    }
}
