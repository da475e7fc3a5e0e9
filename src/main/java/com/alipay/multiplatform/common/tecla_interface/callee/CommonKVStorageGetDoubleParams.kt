/*
 * Holds the two string arguments, bizID and key, for a key-value storage read of a double, and
 * converts them between map, JSON and object forms. createFromMap builds an instance from a
 * loosely typed map and rejects a missing field at once. transformToSelf decodes JSON without
 * validating, so a missing field stays null until checkParam runs. toJsonString and toMapData
 * write the same two fields back out.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult.StandardError
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Serializable
@MpaasClassInfo(
    Level = "base-component",
    Product = "API服务",
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api"
)
class CommonKVStorageGetDoubleParams : TeclaAPIEntity() {

    public var bizID: String? = null
    public var key: String? = null

    @MpaasClassInfo(
        Level = "base-component",
        Product = "API服务",
        BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
        ExportJarName = "api"
    )
    companion object {

        /**
         * bizID is checked before key is read, so a map missing both fails with the bizID message.
         */
        fun createFromMap(map: Map<String, Any?>): CommonKVStorageGetDoubleParams {
            return CommonKVStorageGetDoubleParams().apply {
                bizID = TeclaUtils.getStringValueOrDefault(map, "bizID", null)
                if (bizID == null) {
                    throw StandardError.paramsInvalid("bizID 参数必传！")
                }

                key = TeclaUtils.getStringValueOrDefault(map, "key", null)
                if (key == null) {
                    throw StandardError.paramsInvalid("key 参数必传！")
                }
            }
        }

        /**
         * A fresh Json that ignores unknown keys is built on each call, so extra input fields are
         * dropped instead of failing the decode; the nullable target type also lets a JSON null
         * decode to null.
         */
        fun transformToSelf(jsonString: String): CommonKVStorageGetDoubleParams? {
            val json = Json { ignoreUnknownKeys = true }
            // Any decoding failure yields null
            return try {
                json.decodeFromString<CommonKVStorageGetDoubleParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * This is the validation step for instances from transformToSelf, using the same order and
     * messages as createFromMap.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (bizID == null) {
            throw StandardError.paramsInvalid("bizID 参数必传！")
        }

        if (key == null) {
            throw StandardError.paramsInvalid("key 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    /**
     * The keys match the names createFromMap reads, so the map round-trips; a null field is kept
     * as a null entry.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "bizID" to bizID,
            "key" to key
            )
    }
}
