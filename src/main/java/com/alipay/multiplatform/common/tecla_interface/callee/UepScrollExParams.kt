/*
 * Holds the parameters for one call: optional base parameters, a required state and optional X and
 * Y offsets. The object converts to JSON text through kotlinx serialization and to a key/value
 * map, and can be built back from either form. A missing state is rejected with a paramsInvalid
 * error by checkParam and createFromMap, while transformToSelf returns null when parsing fails.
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
    BundleName = "multiplatform-common-uep_kmp_api",
    ExportJarName = "api",
    Product = "UEP/SSP/CEP计算框架",
    Level = "framework"
)
@Serializable
class UepScrollExParams : TeclaAPIEntity() {

    /**
     * 通用能力-基础参数
     */
    var baseParams: UepBaseParams? = null

    /**
     * 状态（必传）
     */
    var state: String? = null

    /**
     * 滚动 X 位移
     */
    var xOffset: Int? = null

    /**
     * 滚动 Y 位移
     */
    var yOffset: Int? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Nested base parameters are validated first when present, so their error surfaces before
        // the state check.
        baseParams?.checkParam()
        if (state == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("state 参数必传！")
        }
    }

    /**
     * 获取 Json 字符串
     */
    override fun toJsonString(): String {
        return Json {
            // Writing defaults keeps all four keys in the output even when a property is still
            // null.
            encodeDefaults = true
        }.encodeToString(this)
    }

    /**
     * 获取参数的 Map 描述
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "baseParams" to baseParams,
            "state" to state,
            "xOffset" to xOffset,
            "yOffset" to yOffset,
        )
    }

    companion object {

        /**
         * 通过 Json 字符串创建对象，解析失败时返回 null
         */
        fun transformToSelf(jsonString: String): UepScrollExParams? {
            return try {
                // Any decoding exception, such as malformed text or an unknown key, yields null,
                // and the literal text null also decodes to null.
                Json { encodeDefaults = true }.decodeFromString<UepScrollExParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 通过 Map 创建对象
         */
        fun createFromMap(data: Map<String, Any?>?): UepScrollExParams {
            val result = UepScrollExParams()
            // A missing key or a null lookup result leaves baseParams null instead of failing.
            result.baseParams = if (data?.containsKey("baseParams") == true) {
                TeclaUtils.getMapValueOrDefault(data, "baseParams", null)?.let {
                    UepBaseParams.createFromMap(it)
                }
            } else {
                null
            }
            result.state = TeclaUtils.getStringValueOrDefault(data, "state", null)
            // Unlike transformToSelf, a missing state throws here rather than returning null.
            if (result.state == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("state 参数必传！")
            }
            // The offsets get no range check and stay null when absent.
            result.xOffset = TeclaUtils.getIntValueOrDefault(data, "xOffset", null)
            result.yOffset = TeclaUtils.getIntValueOrDefault(data, "yOffset", null)
            return result
        }
    }
}
