/*
 * Carries the two string parameters of a request that reads a boolean from key-value storage: a
 * business ID and the key. Callers either fill the fields and call checkParam, or build an
 * instance with createFromMap, which checks while it copies. The entity can be turned into JSON or
 * a Map, and parsed back from JSON.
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
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "API服务"
)
class CommonKVStorageGetBooleanParams : TeclaAPIEntity() {
    /** 业务标识 */
    var bizID: String? = null

    /** K-V存储中的key。 */
    var key: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // bizID is checked before key, so when both are missing the error names bizID.
        if (bizID == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
        }
        if (key == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
        }
    }

    /**
     * @return JSON格式的String
     */
    override fun toJsonString(): String {
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(this)
    }

    /**
     * KotlinTeclaAPIEntity 与 Map 的转换
     */
    override fun toMapData(): Map<String, Any?> {

        // These map keys match the ones createFromMap reads, so a Map round trip keeps both
        // values.
        return mapOf(
        "bizID" to bizID,"key" to key
        )
    }

    companion object {
        /**
         * KotlinTeclaAPIEntity 与 Map 的转换
         *
         * @param map 包含对应属性的Map
         * @return KotlinTeclaAPIEntity
         */
        fun createFromMap(map: Map<String, Any?>?): CommonKVStorageGetBooleanParams {
            return CommonKVStorageGetBooleanParams().also {
                it.bizID = TeclaUtils.getStringValueOrDefault(map, "bizID",null)
                // Throwing here, before key is read, means no half-filled entity is ever returned.
                if (it.bizID == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("bizID 参数必传！")
                }
                it.key = TeclaUtils.getStringValueOrDefault(map, "key",null)
                if (it.key == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("key 参数必传！")
                }
            }

        }


        /**
         * Json 转换
         */
        fun transformToSelf(jsonString: String): CommonKVStorageGetBooleanParams? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                // Decoding to a nullable type lets a JSON null literal yield null, and the result
                // skips checkParam, so either field may still be null.
                json.decodeFromString<CommonKVStorageGetBooleanParams?>(jsonString)
            } catch (ignore: Exception) {
                // Every parse failure becomes null, so callers cannot tell bad JSON from a null
                // literal.
                null
            }
        }
    }
}
