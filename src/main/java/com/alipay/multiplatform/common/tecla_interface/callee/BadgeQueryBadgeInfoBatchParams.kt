/*
 * Holds a batch of badge-info query parameters and converts it between a loosely typed map, a JSON
 * string and this object. createFromMap builds the list by passing each map element through
 * BadgeQueryBadgeInfoParams.createFromMap. checkParam validates an instance that is already filled
 * in by running each element's own checkParam. Both paths rethrow a TeclaErrorResult unchanged,
 * turn any other failure into a params-invalid error, and then reject a null list.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * 多个 ${TeclaBadgeQueryBadgeInfo} 的 params
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class BadgeQueryBadgeInfoBatchParams : TeclaAPIEntity() {

    /**
     * ${TeclaBadgeQueryBadgeInfo} 的 params 数组
     */
    var queryBadgeInfoParamsList: MutableList<BadgeQueryBadgeInfoParams>? = null

    override fun checkParam() {
        try {
            // Validates every element; the converted result is not kept
            TeclaUtils.convertInnerType(
                this.queryBadgeInfoParamsList,
                1,
                { item: Any? ->
                    (item as? BadgeQueryBadgeInfoParams)?.checkParam()
                    item
                },
            )
        } catch (e: Exception) {
            // Keeps an element's own validation error instead of replacing it with the generic
            // type message.
            if (e is TeclaErrorResult) {
                throw e
            }
            throw TeclaErrorResult.StandardError.paramsInvalid("queryBadgeInfoParamsList 参数类型错误， 必须是 List<BadgeQueryBadgeInfoParams>? 类型！")
        }

        // Runs after the conversion, so a type error is reported before a missing-list error; an
        // empty list passes.
        if (this.queryBadgeInfoParamsList == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("queryBadgeInfoParamsList 参数必传！")
        }
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "queryBadgeInfoParamsList" to this.queryBadgeInfoParamsList,
        )
    }

    override fun toJsonString(): String {
        // Encodes with the generated serializer; ignoreUnknownKeys only affects decoding, so the
        // output matches a default Json.
        return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
    }

    companion object {

        fun createFromMap(data: Map<String, Any?>): BadgeQueryBadgeInfoBatchParams {
            val params = BadgeQueryBadgeInfoBatchParams()
            try {
                // Null elements stay null instead of being converted; a non-map element fails the
                // cast, and that becomes the params-invalid error below.
                params.queryBadgeInfoParamsList = TeclaUtils.convertInnerType(
                    TeclaUtils.getListValueOrDefault(data, "queryBadgeInfoParamsList", null),
                    1,
                    { item: Any? ->
                        if (item == null) null else BadgeQueryBadgeInfoParams.createFromMap(item as Map<String, Any?>)
                    },
                ) as MutableList<BadgeQueryBadgeInfoParams>?
            } catch (e: Exception) {
                if (e is TeclaErrorResult) {
                    throw e
                }
                throw TeclaErrorResult.StandardError.paramsInvalid("queryBadgeInfoParamsList 参数类型错误， 必须是 List<BadgeQueryBadgeInfoParams>? 类型！")
            }
            if (params.queryBadgeInfoParamsList == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("queryBadgeInfoParamsList 参数必传！")
            }
            return params
        }

        fun transformToSelf(jsonString: String): BadgeQueryBadgeInfoBatchParams? {
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                // Decodes with a nullable serializer, so the JSON literal null also returns null.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
