/*
 * Carries the arguments for storing one string value: a key, a business name, the value, a ttl and
 * a remove-after-read flag. An instance comes either from a loose map through createFromMap, which
 * rejects missing required strings at once, or from JSON through transformToSelf, which yields
 * null on any failure. checkParam re-checks the required fields for instances built without
 * createFromMap. toJsonString and toMapData turn the fields back into JSON or a map.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult.StandardError
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
class MemoryKVStorageStorageParam : TeclaAPIEntity() {

    companion object {
        /**
         * Checks run in the order key, business, value, so only the first missing one is reported.
         * An absent ttl becomes 15000 and an absent removeAfterRead becomes true, matching the
         * field defaults.
         */
        fun createFromMap(data: Map<String, Any>?): MemoryKVStorageStorageParam {
            return MemoryKVStorageStorageParam().apply {
                key = TeclaUtils.getStringValueOrDefault(data, "key", null)
                    ?: throw StandardError.paramsInvalid("key 参数必传！")
                business = TeclaUtils.getStringValueOrDefault(data, "business", null)
                    ?: throw StandardError.paramsInvalid("business 参数必传！")
                value = TeclaUtils.getStringValueOrDefault(data, "value", null)
                    ?: throw StandardError.paramsInvalid("value 参数必传！")
                ttl = TeclaUtils.getLongValueOrDefault(data, "ttl", 15000)
                removeAfterRead = TeclaUtils.getBooleanValueOrDefault(data, "removeAfterRead", true)
            }
        }

        fun transformToSelf(jsonString: String): MemoryKVStorageStorageParam? {
            return try {
                // Unknown JSON fields are skipped, and any decoding exception, such as malformed
                // text, returns null. Because the serializer is nullable, the literal JSON null
                // also returns null.
                Json { encodeDefaults = true; ignoreUnknownKeys = true }.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    //key
    var key: String? = null

    //业务
    var business: String? = null

    //存入的值
    var value: String? = null

    //过期时间
    var ttl: Long? = 15 * 1000L

    //读取过后移除
    @Serializable(TeclaBooleanIntAsBoolSerializer::class)
    var removeAfterRead: Boolean? = true

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (key == null) {
            throw StandardError.paramsInvalid("key 参数必传！")
        }
        if (business == null) {
            throw StandardError.paramsInvalid("business 参数必传！")
        }
        if (value == null) {
            throw StandardError.paramsInvalid("value 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // encodeDefaults makes ttl and removeAfterRead appear in the output even when they were
        // never changed.
        return Json { encodeDefaults = true }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "key" to key,
            "business" to business,
            "value" to value,
            "ttl" to ttl,
            "removeAfterRead" to removeAfterRead,
        )
    }
}
