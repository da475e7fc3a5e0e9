/*
 * Holds a screen-brightness result as nullable brightness and success values and converts it
 * between a map, a JSON string and this object. createFromMap reads both keys through TeclaUtils
 * with null defaults, and toMapData writes them back under the same keys; the JSON methods use
 * kotlinx.serialization with unknown keys ignored.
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

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "API服务"
)
/**
 * The serialization plugin generates the encoder and decoder that transformToSelf and toJsonString
 * use; success goes through TeclaBooleanIntAsBoolSerializer instead of the default Boolean
 * handling.
 */
@Serializable
class DeviceScreenBrightnessRet : TeclaAPIEntity() {
    /**
     * 屏幕亮度
     */
    var brightness: Double? = null

    /**
     * 是否成功
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    override fun toMapData(): Map<String, Any?> {
        // Keys match those read in createFromMap, so this map can be passed back there; null
        // fields stay as null entries rather than being dropped.
        return mapOf(
            "brightness" to brightness,
            "success" to success,
        )
    }

    /*
    * 实现：对象转换
    * */
    companion object {

        /*
        * 实现：对象转换
        * */
        fun createFromMap(map: Map<String?, Any?>?): DeviceScreenBrightnessRet {
            val device = DeviceScreenBrightnessRet()
            device.apply {
                brightness = TeclaUtils.getDoubleValueOrDefault(map, "brightness", null)
                success = TeclaUtils.getBooleanValueOrDefault(map, "success", null)
            }

            return device
        }

        // Returns null when the string cannot be decoded
        fun transformToSelf(jsonString: String): DeviceScreenBrightnessRet? {
            val json = Json {
                this.ignoreUnknownKeys = true      // 忽略未知字段
            }
            return try {
                // Decoding to a nullable type means a literal JSON null also returns null.
                json.decodeFromString<DeviceScreenBrightnessRet?>(jsonString)
            } catch (e: Exception) {
                // Malformed JSON or a wrongly typed field ends here, so callers must handle null.
                null
            }
        }
    }

    override fun toJsonString(): String {
        // With default settings, fields still equal to their null default are left out of the
        // output; ignoreUnknownKeys only affects decoding.
        val json = Json {
            this.ignoreUnknownKeys = true      // 忽略未知字段
        }
        return json.encodeToString<DeviceScreenBrightnessRet>(value = this)
    }
}
