/*
 * Holds the options list for a DeviceInfo system-setting query and converts it between untyped
 * maps, JSON text and a plain map. createFromMap builds an instance from raw input and converts
 * each element to String. checkParam checks the field again. toJsonString and transformToSelf go
 * through the serializer generated for the Serializable annotation, imported as q.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.JsonBuilder as f_2
import kotlinx.serialization.Serializable as q

/**
 * DeviceInfo 获取系统设置接口的参数
 */
@q
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class DeviceInfoGetSystemSettingParams : TeclaAPIEntity() {

    /**
     * Null is allowed; createFromMap passes null as the default for the "options" key.
     */
    var options: List<String>? = null

    override fun checkParam() {
        // Any exception that is not already a TeclaErrorResult is rethrown as paramsInvalid, so
        // callers only ever see TeclaErrorResult here.
        try { TeclaUtils.convertInnerType(options, 1) {it} } catch (e: Exception) { throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("options 参数类型错误， 必须是 List<String>? 类型！") else e }
    }

    companion object {
        fun createFromMap(map: Map<String, Any>): DeviceInfoGetSystemSettingParams {
            return DeviceInfoGetSystemSettingParams().apply {
                try {
                    options = TeclaUtils.run { TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(map, "options", null), 1) {TeclaUtils.convertPrimaryType(it, "String") as String}} as List<String>?
                } catch (e: Exception) { throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("options 参数类型错误， 必须是 List<String>? 类型！") else e }
            }
        }

        fun transformToSelf(jsonString: String): DeviceInfoGetSystemSettingParams? {
            // Same JSON configuration as toJsonString; any parse failure yields null
            val json = Json { ignoreUnknownKeys = true }
            // The nullable serializer lets the JSON text "null" decode to null instead of
            // throwing.
            return try { json.decodeFromString(serializer().nullable, jsonString) } catch (e: Exception) { null }
        }
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        // ignoreUnknownKeys only affects decoding, so this output is the same as with a default
        // Json instance.
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        val result: Map<String, Any?> = mapOf("options" to options)
        return result
    }
}
