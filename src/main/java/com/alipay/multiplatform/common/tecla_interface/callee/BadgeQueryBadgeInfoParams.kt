/*
 * Models the request parameters for a badge query: a required spaceCode and an optional list of
 * widget ids. Instances come from a plain map (createFromMap) or a JSON string (transformToSelf),
 * and leave as a map (toMapData) or JSON (toJsonString). Both checkParam and createFromMap reject
 * a null spaceCode and turn list conversion failures into a paramsInvalid error.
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
 * 查询 线容红点数量 的请求 Req 入参
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class BadgeQueryBadgeInfoParams : TeclaAPIEntity() {
    /**
     * 角标所在线容, 必传！
     */
    var spaceCode: String? = null

    /**
     * 线容内合法的入口点位Id列表【列表类入参】
     */
    var validWidgetIdList: List<String>? = null

    /**
     * 检查参数是否合法
     */
    override fun checkParam() {
        // A null spaceCode fails fast, before the list is inspected.
        spaceCode.let {
            if (it == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("spaceCode 参数必传！")
            }
        }
        try {
            // The identity lambda leaves the elements as they are; the call is made only so that a
            // wrongly typed list throws.
            TeclaUtils.convertInnerType(validWidgetIdList, 1) { e ->
                e
            }
        } catch (e: Exception) {
            // Errors that are already TeclaErrorResult pass through unchanged; any other exception
            // becomes a uniform paramsInvalid error.
            throw if (e !is TeclaErrorResult) {
                TeclaErrorResult.StandardError.paramsInvalid("validWidgetIdList 参数类型错误， 必须是 List<String>? 类型！")
            } else {
                e
            }
        }
    }


    companion object {
        /**
         * 从 Map 字面量构造 Params 实例
         */
        fun createFromMap(data: Map<String, Any?>): BadgeQueryBadgeInfoParams {
            val newInstance = BadgeQueryBadgeInfoParams()
            // A missing key falls back to null, which the check below then rejects.
            newInstance.spaceCode = TeclaUtils.getStringValueOrDefault(data, "spaceCode", null)
            newInstance.spaceCode.let {
                if (it == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("spaceCode 参数必传！")
                }
            }
            try {
                // Each element is converted to String, so a list such as ["a", 1] either converts
                // or throws and is rewrapped below.
                newInstance.validWidgetIdList = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "validWidgetIdList", null), 1){
                    TeclaUtils.convertPrimaryType(it, "String") as String
                } as List<String>?
            } catch (e: Exception) {
                throw if (e !is TeclaErrorResult) {
                    TeclaErrorResult.StandardError.paramsInvalid("validWidgetIdList 参数类型错误， 必须是 List<String>? 类型！")
                } else {
                    e
                }
            }
            return newInstance
        }

        /**
         * 转化为 Params 实例，转换失败返回 null
         */
        fun transformToSelf(jsonString: String): BadgeQueryBadgeInfoParams? {
            val json = Json { encodeDefaults = true }
            return try {
                // Any decoding failure, such as malformed JSON, yields null instead of throwing.
                return json.decodeFromString<BadgeQueryBadgeInfoParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * 转成 Map 类型 和 封装类中属性要一一对应。
     */
    override fun toMapData(): Map<String, Any?> {
        // The keys match the property names, so this map can be fed back into createFromMap.
        return  mapOf(
            "spaceCode" to this.spaceCode,
            "validWidgetIdList" to this.validWidgetIdList
        )
    }

    /**
     * 转化为 Json 字符串
     */
    override fun toJsonString(): String {
        val json = Json { encodeDefaults = true }
        return json.encodeToString(this)
    }
}
