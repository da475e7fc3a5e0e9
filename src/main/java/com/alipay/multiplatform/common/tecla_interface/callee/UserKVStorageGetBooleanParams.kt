/*
 * Holds two string parameters, bizID and key, and moves them between JSON, a map and the object.
 * JSON decoding tolerates missing fields and unknown keys and leaves absent fields null, so code
 * that decodes must call checkParam before use. createFromMap checks the fields while it builds
 * the object and throws instead.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla")
@Serializable
class UserKVStorageGetBooleanParams : TeclaAPIEntity() {
    /**
     * 存入数据时的业务方标识
     */
    var bizID: String? = null

    /**
     * 存储id
     */
    var key: String? = null

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding; with default settings, a property still at its
        // null default is left out of the output.
        val jsonString =
            Json { ignoreUnknownKeys = true }.encodeToString(UserKVStorageGetBooleanParams.serializer(),
                this
            )
        return jsonString
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf("bizID" to bizID,
            "key" to key
            )
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Only null is rejected, so empty strings pass, and bizID is reported first when both are
        // missing.
        if (bizID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        }
        if (key == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
    }

    companion object {
        fun transformToSelf(jsonString: String): UserKVStorageGetBooleanParams? {
            try {
                // The nullable serializer turns a JSON literal null into null, and malformed input
                // is swallowed below, so a null result covers both cases.
                val result =
                    Json { ignoreUnknownKeys = true }.decodeFromString(
                        UserKVStorageGetBooleanParams.serializer().nullable,
                        jsonString)
                return result
            } catch (e: Exception) {
            }
            return null
        }

        fun createFromMap(data: Map<String, Any>?): UserKVStorageGetBooleanParams {
            val result = UserKVStorageGetBooleanParams()
            result.bizID = TeclaUtils.getStringValueOrDefault(data, "bizID", null)
            // Each field is checked right after it is read, so a missing bizID throws before key
            // is looked up.
            if (result.bizID == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
            }
            result.key = TeclaUtils.getStringValueOrDefault(data, "key", null)
            if (result.key == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
            }
            return result
        }
    }
}
