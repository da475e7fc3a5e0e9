/*
 * Holds one locale string for a Tecla API entity and converts it to and from a map or JSON. Both
 * createFromMap and checkParam reject a missing locale with a params-invalid error, while JSON
 * decoding turns any exception into a null result.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * 用于 Tecla 表示 小程序客户端 支持的语言和地区
 * @mPaaSPlugin base-component - mpaas_common_teclabilities - -
 */
@Serializable
class ClientLanguageLocaleSet(): TeclaAPIEntity() {
    /**
     * 系统支持的语言和地区，如["zh-Hans", "en"]
     */

    var locale: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (locale == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("locale 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // The ignoreUnknownKeys setting only matters for decoding, so the output is the plain
        // serialized form of this instance.
        return Json { ignoreUnknownKeys = true }.encodeToString(Companion.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "locale" to locale)
        
    }

    companion object {
        fun createFromMap(data: Map<String, Any?>): ClientLanguageLocaleSet {
            val result = ClientLanguageLocaleSet()
            // A missing key falls back to null, which the check below turns into the same error
            // that checkParam raises.
            result.locale = TeclaUtils.getStringValueOrDefault(data, "locale", null)
            if (result.locale == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("locale 参数必传！")
            }
            return result
        }

        /**
         * 将 json 解析为 ClientLanguageLocaleSet 实体
         */
        fun transformToSelf(jsonString: String): ClientLanguageLocaleSet? = try {
            // The decoded result is not passed through checkParam, so JSON without a locale still
            // yields an entity whose locale is null.
            Json { ignoreUnknownKeys = true }.decodeFromString<ClientLanguageLocaleSet?>(jsonString)
        } catch (_:Exception) {
            // Malformed JSON ends here too, so callers cannot tell it apart from a literal JSON
            // null.
            null
        }
    }
}
