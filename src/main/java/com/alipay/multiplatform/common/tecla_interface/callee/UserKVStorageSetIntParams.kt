/*
 * Holds the three arguments for writing an integer into a key-value store scoped by bizID, and
 * converts them between an untyped map, JSON and this typed form. createFromMap builds a checked
 * instance from a map, transformToSelf parses one from JSON through the base class, and
 * toJsonString and toMapData convert it back. checkParam applies the same required-field rules to
 * an instance built any other way.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/****
 * 缓存写入接口的参数
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla"
)
@Serializable
class UserKVStorageSetIntParams : TeclaAPIEntity() {
    /****
     * bizID，用于限定kv命名空间
     */
    var bizID: String? = null

    /****
     * 被写入的键，不能为空
     */
    var key: String? = null

    /****
     * 将要写入的值，如果不是整数则不行
     */
    var value: Int? = null

    companion object {
        /**
         * Fields are read and checked in the order bizID, key, value, and the first null aborts
         * with paramsInvalid; for example, a map holding only bizID fails on key.
         */
        fun createFromMap(data: Map<String, Any?>): UserKVStorageSetIntParams {
            val entity = UserKVStorageSetIntParams()
            entity.bizID = TeclaUtils.getStringValueOrDefault(data, "bizID", null)
            if (entity.bizID == null) throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            entity.key = TeclaUtils.getStringValueOrDefault(data, "key", null)
            if (entity.key == null) throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            entity.value = TeclaUtils.getIntValueOrDefault(data, "value", null)
            if (entity.value == null) throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
            return entity
        }

        fun transformToSelf(jsonString: String): UserKVStorageSetIntParams? {
            return TeclaAPIEntity.transformToSelf(jsonString)
        }
    }

    override fun toJsonString(): String {
        // A new pretty-printing Json instance is built on each call, so the output spans several
        // lines.
        val json = Json { prettyPrint = true }
        return json.encodeToString(this)
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (this.bizID == null) throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        if (this.key == null) throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        if (this.value == null) throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
    }

    override fun toMapData(): Map<String, Any?> {
        // Null fields stay in the map as null values rather than being dropped, so the map always
        // has these three keys.
        return mapOf(
            "bizID" to bizID,
            "key" to key,
            "value" to value
        )
    }
}
