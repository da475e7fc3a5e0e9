/*
 * Holds the request parameters for a call that takes a required list of space codes, an optional
 * string map and a boolean flag, and converts them to and from untyped maps and JSON.
 * createFromMap builds an instance from a raw map. It converts each entry and raises a
 * params-invalid TeclaErrorResult when a type is wrong or spaceCodes is absent. checkParam repeats
 * those checks on an instance that is already filled, such as one produced by transformToSelf.
 * toMapData and toJsonString go the other way.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class PromotionGetCdpSpaceInfosParams : TeclaAPIEntity() {
    /**
     * Required: both createFromMap and checkParam reject a null value.
     */
    var spaceCodes: List<String>? = null

    @Serializable(with = TeclaMapSerializer::class)
    var extInfo: Map<String, String>? = null

    /**
     * Uses a custom serializer for JSON. It starts as false, and createFromMap also falls back to
     * false when the key is missing.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var immediately: Boolean? = false


    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
    companion object {
        fun createFromMap(data: Map<String, Any?>): PromotionGetCdpSpaceInfosParams {
            val obj = PromotionGetCdpSpaceInfosParams()

            try {
                // A TeclaErrorResult thrown during conversion passes through unchanged. Any other
                // failure, such as a non-string element cast to String, becomes a params-invalid
                // type error.
                obj.spaceCodes =
                    TeclaUtils.convertInnerType(
                        TeclaUtils.getListValueOrDefault(data, "spaceCodes", null),
                        1
                    ) {
                        TeclaUtils.convertPrimaryType(it, "String") as String
                    } as List<String>?
            } catch (error: Exception) {
                if (error is TeclaErrorResult) throw error
                throw TeclaErrorResult.StandardError.paramsInvalid("spaceCodes 参数类型错误， 必须是 List<String>? 类型！")
            }

            // Runs after conversion, so a missing key and an explicit null both end in the
            // "required" error rather than the type error.
            obj.spaceCodes ?: throw TeclaErrorResult.StandardError.paramsInvalid("spaceCodes 参数必传！")

            try {
                // Unlike spaceCodes, extInfo stays null without error when absent.
                obj.extInfo =
                    TeclaUtils.convertInnerType(
                        TeclaUtils.getMapValueOrDefault(data, "extInfo", null),
                        1
                    ) {
                        TeclaUtils.convertPrimaryType(it, "String") as String
                    } as Map<String, String>?
            } catch (error: Exception) {
                if (error is TeclaErrorResult) throw error
                throw TeclaErrorResult.StandardError.paramsInvalid("extInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
            }

            obj.immediately = TeclaUtils.getBooleanValueOrDefault(data, "immediately", false)
            return obj
        }

        // Returns null when the JSON cannot be decoded
        fun transformToSelf(jsonString: String): PromotionGetCdpSpaceInfosParams? {
            // ignoreUnknownKeys lets extra fields in the input decode instead of failing.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.decodeFromString<PromotionGetCdpSpaceInfosParams?>(jsonString)
            } catch (error: Exception) {
                null
            }
        }
    }

    

    override fun toJsonString(): String {
        // Same configuration as transformToSelf, so an encoded instance can be decoded back.
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Null fields are kept as keys with null values, not dropped.
        return mapOf("spaceCodes" to spaceCodes, "extInfo" to extInfo, "immediately" to immediately)
    }

    override fun checkParam() {
        try {
            // The identity lambda leaves values as they are, so this only applies the checks
            // convertInnerType itself makes.
            TeclaUtils.convertInnerType(spaceCodes, 1) { it }
        }catch(error:Exception) {
            if(error is TeclaErrorResult) throw error
            throw TeclaErrorResult.StandardError.paramsInvalid("spaceCodes 参数类型错误， 必须是 List<String>? 类型！")
        }

        // Same order as createFromMap: type check first, then the required check.
        spaceCodes ?: throw TeclaErrorResult.StandardError.paramsInvalid("spaceCodes 参数必传！")
        try {
            TeclaUtils.convertInnerType(extInfo, 1) { it }
        }catch(error:Exception) {
            if(error is TeclaErrorResult) throw error
            throw TeclaErrorResult.StandardError.paramsInvalid("extInfo 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
    }
}
