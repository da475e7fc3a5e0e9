/*
 * Holds the input for an exposure call: optional base parameters plus required state, percent and
 * text. The fields are checked either by checkParam or while building from a map. Instances can be
 * encoded to JSON, decoded back, or flattened to a map keyed by property name. createFromMap
 * throws on the first missing required key, while transformToSelf turns any decode failure into
 * null without running checkParam.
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
    ExportJarName = "api",
    BundleName = "multiplatform-common-uep_kmp_api",
    Product = "UEP/SSP/CEP计算框架",
    Level = "framework"
)
@Serializable
class UepExposureExParams : TeclaAPIEntity() {
    /**
     * 基础的入参
     */
    var baseParams: UepBaseParams? = null

    var state: String? = null

    /**
     * 百分比
     */
    var percent: Int? = null

    var text: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // A null baseParams is allowed; when present, its own errors are raised before the
        // missing-field checks below.
        baseParams?.checkParam()

        // Checks run in the order state, percent, text, so only the first missing field is
        // reported.
        this.state ?: run {
            throw TeclaErrorResult.StandardError.paramsInvalid("state 参数必传！")
        }

        this.percent ?: run {
            throw TeclaErrorResult.StandardError.paramsInvalid("percent 参数必传！")
        }

        this.text ?: run {
            throw TeclaErrorResult.StandardError.paramsInvalid("text 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // A new Json instance is built on each call; ignoreUnknownKeys only matters when decoding.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // baseParams goes in as the object itself, not converted to a nested map.
        return mapOf(
            "baseParams" to baseParams,
            "state" to state,
            "percent" to percent,
            "text" to text
        )
    }

    companion object {
        fun transformToSelf(jsonString: String): UepExposureExParams? {
            return try {
                // Malformed JSON or any other exception yields null instead of propagating.
                Json { ignoreUnknownKeys = true }.decodeFromString<UepExposureExParams?>(jsonString)
            } catch (exception: Exception) {
                null
            }
        }

        fun createFromMap(data: Map<String, Any?>?): UepExposureExParams {
            return UepExposureExParams().also {
                // A baseParams key whose lookup gives null also leaves the field null.
                it.baseParams = if (data?.containsKey("baseParams") == true) {
                    TeclaUtils.getMapValueOrDefault(data, "baseParams", null)?.let { UepBaseParams.createFromMap(it) }
                } else {
                    null
                }

                // Each required field is validated right after its lookup, so a map lacking state
                // throws before percent is read.
                it.state = TeclaUtils.getStringValueOrDefault(data, "state", null)
                it.state ?: run {
                    throw TeclaErrorResult.StandardError.paramsInvalid("state 参数必传！")
                }

                it.percent = TeclaUtils.getIntValueOrDefault(data, "percent", null)
                it.percent ?: run {
                    throw TeclaErrorResult.StandardError.paramsInvalid("percent 参数必传！")
                }

                it.text = TeclaUtils.getStringValueOrDefault(data, "text", null)
                it.text ?: run {
                    throw TeclaErrorResult.StandardError.paramsInvalid("text 参数必传！")
                }
            }
        }
    }
}
