/*
 * Holds the result of a key-value storage info query, a list of keys and a current size, and
 * converts it to JSON, to a map, and back from either form. createFromMap reads typed entries from
 * a map through TeclaUtils, while transformToSelf decodes JSON. Both JSON paths use a Json
 * instance that ignores unknown keys.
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
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class KVStorageGetInfoResult : TeclaAPIEntity() {
    var keys: List<String>? = null
    var currentSize: Double? = null
    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }
    /**
     * The map keys match the names createFromMap reads, so its output can be fed back there.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "keys" to keys,
            "currentSize" to currentSize,
        )
    }
    companion object {
        fun createFromMap(data: Map<String, Any?>): KVStorageGetInfoResult {
            val ret = KVStorageGetInfoResult()
            try {
                // Each list element is converted to String. Any failure that is not already a
                // TeclaErrorResult is rethrown as a paramsInvalid error.
                ret.keys = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "keys", null), 1){it -> TeclaUtils.convertPrimaryType(it, "String") as String} as List<String>?
            } catch (e: Exception) {
                throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("keys 参数类型错误， 必须是 List<String>? 类型！")
            }
            // Unlike keys, this read has no try block, so any exception it throws reaches the
            // caller unchanged.
            ret.currentSize = TeclaUtils.getDoubleValueOrDefault(data, "currentSize", null)
            return ret
        }
        fun transformToSelf(jsonString: String): KVStorageGetInfoResult? {
            val json = Json { ignoreUnknownKeys = true }
            var ret: KVStorageGetInfoResult? = null
            // Unparseable input yields null
            try {
                ret = json.decodeFromString<KVStorageGetInfoResult?>(jsonString)
            } catch (e: Exception) {
            }
            return ret
        }

    }
}
