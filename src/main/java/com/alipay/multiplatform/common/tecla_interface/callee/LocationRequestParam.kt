/*
 * Holds the parameters for a location request: a required bizType plus a cache interval and a
 * timeout that both default to 30. An instance comes either from JSON through transformToSelf or
 * from a map through createFromMap. It goes back out through toMapData or toJsonString.
 * createFromMap rejects a missing bizType on its own, while JSON decoding leaves that check to
 * checkParam.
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

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
@Serializable
class LocationRequestParam : TeclaAPIEntity() {
    var bizType: String? = null
    var cacheTimeInterval: Int? = 30
    var timeOut: Int? = 30

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (bizType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("bizType 参数必传！")
        }
    }

    companion object {
        // Returns null when the JSON cannot be parsed
        fun transformToSelf(jsonString: String): LocationRequestParam? {
            return try {
            // Any decode error, such as an unknown key (the default Json does not ignore them),
            // yields null; a missing bizType decodes to null without error.
            Json {encodeDefaults = true }.decodeFromString<LocationRequestParam?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Throws paramsInvalid when bizType is missing; absent numeric keys fall back to 30.
         */
        fun createFromMap(data: Map<String, Any?>): LocationRequestParam {
            val param = LocationRequestParam()
            param.bizType =
                TeclaUtils.getStringValueOrDefault(data, "bizType", null)
            if (param.bizType == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("bizType 参数必传！")
            }
            param.cacheTimeInterval =
                TeclaUtils.getIntValueOrDefault(data, "cacheTimeInterval", 30)

            param.timeOut = TeclaUtils.getIntValueOrDefault(data, "timeOut", 30)
            return param
        }
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "bizType" to bizType,
            "cacheTimeInterval" to cacheTimeInterval,
            "timeOut" to timeOut,
        )
    }

    override fun toJsonString(): String {
        // encodeDefaults makes fields left at their default of 30 still appear in the output.
        return Json { encodeDefaults = true }.encodeToString<LocationRequestParam>(this)
    }
}
