/*
 * Holds the list of keys for a device base info request and converts it between a map, a JSON
 * string and the object. createFromMap and checkParam both run options through
 * TeclaUtils.convertInnerType, rethrowing any non-TeclaErrorResult failure as paramsInvalid.
 * toMapData and toJsonString go the other way.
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

/**
 * 根据 key 获取一系列信息
 *
 */
@MpaasClassInfo(ExportJarName = "api", Product = "API服务", BundleName = "multiplatform-common-mpaas_common_teclabilities_api", Level = "base-component")
@Serializable
class DeviceInfoGetDeviceBaseInfoParams: TeclaAPIEntity() {
    /**
     *
     * 需要获取的 key
     *
     */
    var options: List<String>? = null
        set(value) {
            field = value
        }

    /**
     * Exception checkParams...
     *
     * @throws [TeclaErrorResult] or its subclasses
     */
    override fun checkParam() {
        try {
            // Items pass through unchanged, so only exceptions raised by convertInnerType itself
            // matter here.
            TeclaUtils.convertInnerType(options, 1) { it }
        } catch (e: Exception) {
            // A TeclaErrorResult is rethrown as is; any other exception becomes the same
            // paramsInvalid message createFromMap uses.
            throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("options 参数类型错误， 必须是 List<String>? 类型！")
        }
    }

    override fun toJsonString(): String {
        // A new lenient Json instance is built on every call.
        return Json { isLenient = true }.run {
            encodeToString(this@DeviceInfoGetDeviceBaseInfoParams)
        }
    }

    override fun toMapData(): Map<String, Any?> {
        // A null options stays as a null entry under the key rather than being left out.
        return mapOf<String, Any?>(
                "options" to options
        )
    }

    companion object {
        fun createFromMap(map: Map<String, Any?>?): DeviceInfoGetDeviceBaseInfoParams {
            return DeviceInfoGetDeviceBaseInfoParams().apply {
                try {
                    // A missing key yields null; the as String cast throws if a converted item is
                    // not a String, which the catch below wraps.
                    options = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(map, "options", null), 1) { TeclaUtils.convertPrimaryType(it, "String") as String } as List<String>?
                } catch (e: Exception) {
                    throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("options 参数类型错误， 必须是 List<String>? 类型！")
                }
            }
        }

        // Returns null when the string cannot be decoded
        fun transformToSelf(jsonString: String): DeviceInfoGetDeviceBaseInfoParams? {
            val json = Json { isLenient = true }
            return try {
                // Decoding into a nullable type lets the JSON literal null give null without an
                // exception.
                json.decodeFromString<DeviceInfoGetDeviceBaseInfoParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
