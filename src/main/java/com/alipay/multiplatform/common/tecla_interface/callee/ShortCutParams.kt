/*
 * Carries a shortcut request (three required strings plus an optional string map) and converts it
 * between a loose map, a JSON string and a typed object. Building from a map checks fields in
 * order and throws on the first problem, while checkParam repeats those checks on an object that
 * is already filled in. Errors from converting params are rethrown unchanged if they are already a
 * TeclaErrorResult, and anything else becomes a generic paramsInvalid error. Decoding from JSON
 * returns null on failure instead of throwing.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "API服务"
)
@Serializable
class ShortCutParams : TeclaAPIEntity() {
    var appId: String? = null
    var appName: String? = null
    var iconBitmap: String? = null
    @Serializable(with = TeclaMapSerializer::class)
    var params: Map<String, String>? = null

    /**
     * Checks run in the order appId, appName, iconBitmap, so only the first missing field is
     * reported.
     */
    override fun checkParam() {
        if (appId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("appId 参数必传！")
        }
        if (appName == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("appName 参数必传！")
        }
        if (iconBitmap == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("iconBitmap 参数必传！")
        }

        /** 检查 params 内部类型是否正确 */
        try {
            // The identity converter makes this call a type check on params one level deep, and
            // its result is discarded.
            TeclaUtils.convertInnerType(params, 1) { value -> value }
        } catch (e: Exception) {
            // Keeps a specific TeclaErrorResult from the converter, and turns any other exception
            // into the generic Map<String, String> type error.
            throw if (e !is TeclaErrorResult) {
                TeclaErrorResult.StandardError.paramsInvalid("params 参数类型错误， 必须是 Map<String, String>? 类型！")
            } else {
                e
            }
        }
    }

    override fun toJsonString(): String {
        // A new Json instance is built on every call, and ignoreUnknownKeys has no effect on
        // encoding.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The keys match the ones createFromMap reads, so this map can be passed back into it.
        return mapOf(
            "appId" to appId,
            "appName" to appName,
            "iconBitmap" to iconBitmap,
            "params" to params,
        )
    }

    companion object {
        /**
         * 将 MapStruct 类型的结构化数据转成实体对象，方便对象内进行属性访问
         */
        fun createFromMap(map: Map<String, Any?>?): ShortCutParams {
            val params = ShortCutParams()
            // With a null default, an absent key leaves appId null and fails the check below.
            params.appId = TeclaUtils.getStringValueOrDefault(map, "appId", null)
            if (params.appId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("appId 参数必传！")
            }
            params.appName = TeclaUtils.getStringValueOrDefault(map, "appName", null)
            if (params.appName == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("appName 参数必传！")
            }
            params.iconBitmap = TeclaUtils.getStringValueOrDefault(map, "iconBitmap", null)
            if (params.iconBitmap == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("iconBitmap 参数必传！")
            }

            /** 检查 params 内部类型是否正确 */
            try {
                val paramsData = TeclaUtils.getMapValueOrDefault(map, "params", null)
                // Each value is converted with convertPrimaryType and then cast to String, and a
                // failed cast throws and is caught below.
                params.params = TeclaUtils.convertInnerType(paramsData, 1) { value -> TeclaUtils.convertPrimaryType(value, "String") as String } as Map<String, String>?
            } catch (e: Exception) {
                throw if (e !is TeclaErrorResult) {
                    TeclaErrorResult.StandardError.paramsInvalid("params 参数类型错误， 必须是 Map<String, String>? 类型！")
                } else {
                    e
                }
            }


            return params
        }

        /**
         * Swallows any decode exception and returns null. Unlike createFromMap, it does not check
         * required fields, so the caller should call checkParam.
         */
        fun transformToSelf(jsonString: String): ShortCutParams? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.decodeFromString<ShortCutParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
