/*
 * Carries the outcome of a screen-brightness call as one nullable success flag, which can be built
 * from a loosely typed map, decoded from or encoded to JSON, and exported back as a map.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 改变屏幕亮度
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", Product = "API服务", Level = "base-component", ExportJarName = "api")
@Serializable
final class DeviceSetScreenBrightnessResult : TeclaAPIEntity() {
    companion object {

        /**
         * DeviceSetScreenBrightnessResult的工厂方法
         */
        fun createFromMap(data: Map<String, Any>?): DeviceSetScreenBrightnessResult {
            val result = DeviceSetScreenBrightnessResult()
            // Null is passed as the default, so a null map or a missing key leaves success null
            // rather than false.
            result.success = TeclaUtils.getBooleanValueOrDefault(data, "success", null)
            return result
        }

        /**
         * 将JSON字符串转换为自身对象，解析失败时返回null
         */
        fun transformToSelf(jsonString: String): DeviceSetScreenBrightnessResult? {
            // Unknown keys are ignored so extra fields in the payload don't fail decoding.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // Any exception, such as malformed JSON, is swallowed into a null result, and a
                // literal JSON null also decodes to null.
                json.decodeFromString<DeviceSetScreenBrightnessResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * 是否调用成功
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success : Boolean? = null

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The key is always present, even when success is null.
        return mapOf("success" to this.success)
    }
}
