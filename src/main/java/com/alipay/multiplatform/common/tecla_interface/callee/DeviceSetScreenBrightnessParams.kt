/*
 * Carries the single brightness value for a set-screen-brightness call and converts it between
 * JSON, maps and this object. A JSON string goes through transformToSelf, which does not validate.
 * A map goes through createFromMap, which rejects a missing brightness at once. checkParam applies
 * the same null test afterwards. toJsonString and toMapData turn the value back into outgoing
 * data.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable as q

/**
 * 设置屏幕亮度参数
 */
@q
@MpaasClassInfo(BundleName="multiplatform-common-mpaas_common_teclabilities_api", ExportJarName="api", Level="base-component", Product="API服务")
class DeviceSetScreenBrightnessParams() : TeclaAPIEntity() {

    /**
     * 目标屏幕亮度
     */
    var brightness: Double? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Only presence is checked, not range, so a value such as 5.0 or -1.0 passes.
        if (brightness == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("brightness 参数必传！")
        }
    }

    companion object {
        /**
         * A JSON without brightness still decodes, leaving brightness null until checkParam runs.
         */
        fun transformToSelf(jsonString: String): DeviceSetScreenBrightnessParams? {
            val json = Json {
                // Extra fields in the incoming JSON are dropped instead of failing the decode.
                ignoreUnknownKeys = true
            }
            // Unparsable input yields null instead of an exception
            return try {
                json.serializersModule
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(map: Map<String, Any?>): DeviceSetScreenBrightnessParams {
            val param = DeviceSetScreenBrightnessParams()
            // A missing key or a null value gives the null default, which triggers the throw
            // below.
            param.brightness = TeclaUtils.getDoubleValueOrDefault(map, "brightness", null)
            if(param.brightness == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("brightness 参数必传！")
            }
            return param

        }
    }

    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }
        json.serializersModule
        // With default settings, a null brightness equals the default and is left out of the
        // output.
        val jsonStr = json.encodeToString(serializer(), this)
        return jsonStr
    }

    override fun toMapData(): Map<String, Any?> {
        // The key matches the serialized property name, and a null brightness stays as an entry.
        return mapOf("brightness" to brightness)
    }
}
