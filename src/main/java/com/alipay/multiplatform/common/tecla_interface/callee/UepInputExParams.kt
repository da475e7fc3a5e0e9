/*
 * Holds an input type plus optional base parameters, built from a loose map or decoded from JSON,
 * and encoded back to JSON or a map. Both createFromMap and checkParam reject a missing inputType
 * with a paramsInvalid error, while transformToSelf turns any parse failure into null.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-uep_kmp_api", ExportJarName = "api", Level = "framework", Product = "UEP/SSP/CEP计算框架")
class UepInputExParams: TeclaAPIEntity() {
    var baseParams: UepBaseParams? = null
    var inputType: String? = null

    companion object {
        fun createFromMap(data: Map<String, Any>?): UepInputExParams? {
            val output = UepInputExParams().apply {
                // An absent key leaves baseParams null without calling
                // UepBaseParams.createFromMap.
                baseParams = if (data?.containsKey("baseParams") == true) TeclaUtils.getMapValueOrDefault(data, "baseParams", null)?.let { UepBaseParams.createFromMap(it) } else null
                inputType = TeclaUtils.getStringValueOrDefault(data, "inputType", null)
                // Throwing here means a missing inputType reaches callers as an error; despite the
                // nullable return type, this method only ever returns a non-null object.
                if (inputType == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("inputType 参数必传！")
                }
            }
            return output
        }

        // Returns null when the JSON cannot be parsed
        fun transformToSelf(jsonString: String): UepInputExParams? {
            val result = try {
                // Unknown JSON fields are ignored, and a new Json instance is built on every call.
                Json {
                    this.ignoreUnknownKeys = true
                }.decodeFromString(serializer(), jsonString)
            } catch (ex: Exception) {
                null
            }
            return result
        }
    }

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Nested parameters are checked first, so their errors surface before the inputType check.
        baseParams?.checkParam()
        if (inputType == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("inputType 参数必传！")
        }
    }

    override fun toJsonString(): String {
        return Json {
            this.ignoreUnknownKeys = true
        }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // baseParams is placed in the map as the object itself, not converted to a nested map.
        return mapOf(
            "baseParams" to baseParams,
            "inputType" to inputType
        )
    }
}
