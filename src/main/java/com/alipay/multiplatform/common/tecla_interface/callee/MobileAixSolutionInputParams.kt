/*
 * Holds the trigger id, action id and string-to-string input map for a MobileAix solution call,
 * and moves them between JSON, a generic map and typed fields. Incoming maps go through
 * createFromMap, which requires triggerId and coerces each inputParams value to String. JSON goes
 * through transformToSelf, which returns null instead of throwing. checkParam repeats the
 * triggerId and inputParams checks on an already built instance, and both validation paths report
 * every failure they raise as a TeclaErrorResult.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * MobileAix Solution 的输入参数
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class MobileAixSolutionInputParams: TeclaAPIEntity() {

    // 锚点Id，必填
    var triggerId: String? = null

    // Action Id
    var actionId: String? = null

    // 输入参数，必须是Map<String, String>
    @Serializable(with = TeclaMapSerializer::class)
    var inputParams: Map<String, String>? = null

    /**
     * Validation only: the converted inputParams is thrown away, so a passing call leaves every
     * field unchanged.
     */
    override fun checkParam() {
        if (triggerId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("triggerId 参数必传！")
        }

        try {
            // 仅校验 inputParams 的类型，结果不使用
            TeclaUtils.convertInnerType(this.inputParams, 1) { v -> v }
        } catch (e: Exception) {
            // A TeclaErrorResult raised inside the conversion is rethrown as is, so its own
            // message survives; any other exception is replaced by the generic inputParams type
            // error.
            if (e is TeclaErrorResult) {
                throw e
            } else {
                throw TeclaErrorResult.StandardError.paramsInvalid("inputParams 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
        }
    }

    override fun toJsonString(): String {
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "triggerId" to triggerId,
            "actionId" to actionId,
            "inputParams" to inputParams,
        )
    }

    companion object {
        fun createFromMap(map: Map<String, Any>): MobileAixSolutionInputParams {
            val params = MobileAixSolutionInputParams()
            // triggerId is read and checked before anything else, so a map without it fails before
            // inputParams is examined.
            params.triggerId = TeclaUtils.getStringValueOrDefault(map, "triggerId", null)
            if (params.triggerId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("triggerId 参数必传！")
            }
            params.actionId = TeclaUtils.getStringValueOrDefault(map, "actionId", null)

            try {
                val inputParamsData = TeclaUtils.getMapValueOrDefault(map, "inputParams", null)
                // The as String cast turns a value that does not convert to a String into a
                // ClassCastException, which the catch below reports as paramsInvalid.
                val toStringValue = { v: Any? -> TeclaUtils.convertPrimaryType(v, "String") as String }
                params.inputParams = TeclaUtils.convertInnerType(inputParamsData, 1, toStringValue) as Map<String, String>?
            } catch (e: Exception) {
                if (e is TeclaErrorResult) {
                    throw e
                } else {
                    throw TeclaErrorResult.StandardError.paramsInvalid("inputParams 参数类型错误， 必须是 Map<String, String>? 类型！")
                }
            }
            return params
        }

        fun transformToSelf(jsonString: String): MobileAixSolutionInputParams? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            // 解析失败时返回 null
            return try {
                // The nullable serializer lets a JSON null decode to null; malformed input or a
                // failed decode is also caught and returns null.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
