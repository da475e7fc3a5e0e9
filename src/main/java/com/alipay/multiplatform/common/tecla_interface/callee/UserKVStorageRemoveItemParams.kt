/*
 * Holds two nullable strings, bizID and key, and converts them between map, JSON and object forms.
 * createFromMap and transformToSelf build instances, while toJsonString and toMapData go the other
 * way; only createFromMap and checkParam require both fields.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class UserKVStorageRemoveItemParams : TeclaAPIEntity() {
    private var bizID: String? = null
    private var key: String? = null

    override fun toJsonString(): String {
        // With encodeDefaults on, a null field is still written as null, so the JSON always
        // carries both keys.
        return Json { this.encodeDefaults = true }.encodeToString(UserKVStorageRemoveItemParams.Companion.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?>? {
        // Null values stay as entries, so the map always has exactly these two keys.
        return mapOf(
                Pair("bizID", bizID),
                Pair("key", key)
        )
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Checks run in this order, so when both fields are missing only the bizID error is
        // thrown.
        if (getBizID() == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        }
        if (getKey() == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
        return
    }

    fun getBizID(): String? {
        return this.bizID
    }

    fun getKey(): String? {
        return this.key
    }

    fun setBizID(v: String?) {
        this.bizID = v
        return
    }

    fun setKey(v: String?) {
        this.key = v
        return
    }

    companion object {
        /**
         * Validation happens while building, so a returned instance always has both fields; a
         * missing bizID throws before key is read.
         */
        fun createFromMap(data: Map<String, Any?>?): UserKVStorageRemoveItemParams {
            val ins: UserKVStorageRemoveItemParams = UserKVStorageRemoveItemParams()
            ins.setBizID(TeclaUtils.getStringValueOrDefault(data, "bizID", null))
            if (ins.getBizID() == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            }
            ins.setKey(TeclaUtils.getStringValueOrDefault(data, "key", null))
            if (ins.getKey() == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }
            return ins
        }

        fun transformToSelf(jsonString: String): UserKVStorageRemoveItemParams? {
            // Parsing failures yield null instead of propagating
            var result: UserKVStorageRemoveItemParams? = null
            val json = Json { this.encodeDefaults = true }
            try {
                // The nullable serializer maps a JSON null literal to null, and unknown keys make
                // the default Json throw, which also ends as null. No checkParam runs here.
                result = json.decodeFromString(UserKVStorageRemoveItemParams.Companion.serializer().nullable, jsonString)
            } catch (e: Exception) {
            }
            return result
        }
    }
}
