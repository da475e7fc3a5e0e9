/*
 * Holds the single configKey parameter for a Tecla API call, built from a map or a JSON string and
 * written back out as JSON or a map; checkParam and createFromMap both throw paramsInvalid when
 * the key is null.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
class SystemConfigKeyParams : TeclaAPIEntity() {
    var configKey: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (configKey == null) {
            throw TeclaErrorResult.StandardError.Companion.paramsInvalid("configKey 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // With default settings, a configKey still null equals its default and is left out of the
        // output.
        return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf("configKey" to this.configKey)
    }

    companion object {
        /**
         * 通过传入的字典数据，去构造SystemConfigKeyParams
         */
        fun createFromMap(data: Map<String, Any>): SystemConfigKeyParams? {
            val params = SystemConfigKeyParams()
            // With a null default, an unreadable key stays null, so the check below throws instead
            // of returning null.
            params.configKey = TeclaUtils.getStringValueOrDefault(data, "configKey", null)
            if (params.configKey == null) {
                throw TeclaErrorResult.StandardError.Companion.paramsInvalid("configKey 参数必传！")
            }
            return params
        }

        /**
         * 把字符串转换成 SystemConfigKeyParams
         */
        fun transformToSelf(jsonString: String): SystemConfigKeyParams? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // The nullable serializer returns null for a JSON null literal; malformed input is
                // caught and also gives null, so callers cannot tell the two apart.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (ignored: Exception) {
                null
            }
        }
    }
}
