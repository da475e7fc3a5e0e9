/*
 * Holds the single "enable" flag for a device screen-autolock API call, and converts it between a
 * loose map, JSON text and the typed object. Input from a map goes through createFromMap, which
 * rejects a missing flag at once. Input from JSON goes through transformToSelf, which returns null
 * on any parse failure instead of throwing, so its result still needs checkParam. toJsonString and
 * toMapData turn the instance back into JSON or a map with the same key.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "API服务"
)
@Serializable
class DeviceSetScreenAutolockParams : TeclaAPIEntity() {
    companion object {
        /**
         * 将字典数据转换为 DeviceSetScreenAutolockParams 实例。
         *
         * @param data 要转换为 DeviceSetScreenAutolockParams 实例的字典数据。
         * @return 转换后的 DeviceSetScreenAutolockParams 实例。
         * @throws TeclaErrorResult "enable 参数必传！"：enable 参数必传 此数据必填。其他的参数会忽略。
         */
        fun createFromMap (data: Map<String, Any?>?): DeviceSetScreenAutolockParams {
            val instance = DeviceSetScreenAutolockParams()
            // With null as the fallback, any case where the helper falls back leaves enable null,
            // and the check below rejects it.
            instance.enable = TeclaUtils.getBooleanValueOrDefault(data, "enable", null)
            if (instance.enable == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("enable 参数必传！")
            }
            return instance
        }

        /**
         * 以JSON类型解析Tecla api的参数，解析失败时返回 null。
         * @param jsonString Tecla API 参数的JSON表示
         */
        fun transformToSelf(jsonString: String): DeviceSetScreenAutolockParams? {
            // Keys other than enable in the input are skipped instead of failing the decode.
            val json = Json { ignoreUnknownKeys = true }
            val data = try {
                // The nullable serializer makes the JSON literal null decode to null rather than
                // raise an exception.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }

            return data
        }
    }

    /**
     * 必传。JSON 中以整数表示布尔值。
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var enable: Boolean? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // This applies the same rule as createFromMap to instances built by JSON decoding or by
        // direct construction.
        if (enable == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("enable 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "enable" to enable
        )
    }
}
