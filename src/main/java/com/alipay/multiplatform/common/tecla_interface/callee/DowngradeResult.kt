/*
 * DowngradeResult holds the outcome of one downgrade run: its type, reason, description, context,
 * unique id, a custom string map and a timeout flag. It is read in either from a loose key-value
 * map through createFromMap or from JSON through transformToSelf. It is written out either as JSON
 * through toJsonString or as a plain map through toMapData. Both JSON paths use kotlinx
 * serialization with unknown keys ignored, and the custom serializers declared on customResult and
 * timeout.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 *
 * 降级后返回结果
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class DowngradeResult: TeclaAPIEntity() {

    /**
     * 结果类型
     */
    var resultType : DowngradeResultType? = null

    /**
     * 结果原因
     */
    var resultReason: DowngradeResultReason? = null

    /**
     * resultReason 的详细描述
     */
    var resultReasonDesc: String? = null

    /**
     * 降级执行环境上下文信息
     */
    var context: DowngradeContext? = null

    /**
     * 降级执行唯一 id
     */
    var uniqueId: String? = null

    /**
     * 开发可添加自定义的降级结果
     * Map
     */
    @Serializable(with = TeclaMapSerializer::class)
    var customResult : Map<String, String>? = null

    /**
     * 运行超过降级时间的主题执行结果
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var timeout: Boolean? = null

    companion object {
        /**
         * 通过翻包 Map 还原成对应的类
         * @return DowngradeResult 类型
         */
        fun createFromMap(map: Map<String, Any?>?): DowngradeResult {
            return DowngradeResult().apply {
                this.resultType = DowngradeResultType.cast2Enum(TeclaUtils.getStringValueOrDefault(map, "resultType", null))
                this.resultReason = DowngradeResultReason.cast2Enum(TeclaUtils.getStringValueOrDefault(map, "resultReason", null))
                this.resultReasonDesc = TeclaUtils.getStringValueOrDefault(map, "resultReasonDesc", null)
                // Context is parsed only when the key exists, so an absent key leaves it null
                // without calling DowngradeContext.createFromMap.
                this.context = if (map?.containsKey("context") == true) {
                    DowngradeContext.createFromMap(TeclaUtils.getMapValueOrDefault(map, "context", null))
                } else {
                    null
                }
                this.uniqueId = TeclaUtils.getStringValueOrDefault(map, "uniqueId", null)

                try {
                    // Each value of the customResult map is converted through convertPrimaryType
                    // to String, and the whole result is then cast unchecked to Map<String,
                    // String>?.
                    this.customResult = TeclaUtils.convertInnerType(
                        TeclaUtils.getMapValueOrDefault(map, "customResult", null),
                        1,
                        { TeclaUtils.convertPrimaryType(it, "String") as String }
                    ) as Map<String, String>?
                } catch (e: Exception) {
                    // A TeclaErrorResult raised during conversion is rethrown unchanged; any other
                    // exception is replaced by a paramsInvalid error naming customResult, so the
                    // caller gets that message instead of the original exception.
                    val finalError = if (e !is TeclaErrorResult) {
                        TeclaErrorResult.StandardError.paramsInvalid("customResult 参数类型错误， 必须是 Map<String, String>? 类型！")
                    } else {
                        e
                    }
                    throw finalError
                }
                this.timeout = TeclaUtils.getBooleanValueOrDefault(map, "timeout", null)
            }
        }

        /**
         * Returns null both when parsing throws and when the text is the JSON literal null,
         * because the nullable serializer is used; keys not declared on the class are skipped.
         */
        fun transformToSelf(jsonString: String): DowngradeResult? {
            val jsonFormatter = Json { ignoreUnknownKeys = true }
            return try {
                jsonFormatter.decodeFromString(DowngradeResult.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toJsonString(): String {
        val jsonFormatter = Json { ignoreUnknownKeys = true }
        return jsonFormatter.encodeToString(DowngradeResult.serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Values go in as they are, so resultType, resultReason and context stay objects rather
        // than strings or maps, and null fields still appear with their keys.
        return mapOf(
            "resultType" to resultType,
            "resultReason" to resultReason,
            "resultReasonDesc" to resultReasonDesc,
            "context" to context,
            "uniqueId" to uniqueId,
            "customResult" to customResult,
            "timeout" to timeout
        )
    }
}
