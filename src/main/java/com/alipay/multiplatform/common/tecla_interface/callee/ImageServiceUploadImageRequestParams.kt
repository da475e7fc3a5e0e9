/*
 * Holds the request parameters for an image upload call and converts them between a loosely typed
 * map, JSON text and a plain map. createFromMap checks fields as it reads them: it rejects a
 * missing data or business and forces each extraParams value to a string. checkParam repeats the
 * required-field and extraParams checks for instances built by other paths, such as
 * transformToSelf. The JSON methods each build a Json instance that ignores unknown keys.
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

/**
 * 参数
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "api", Level = "base-component", Product = "MFS跨端套件")
class ImageServiceUploadImageRequestParams : TeclaAPIEntity() {

    var data: String? = null

    var business: String? = null

    var compress: ImageServiceImageQuality? = null

    var dataType: String? = null

     @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isPublicDomain: Boolean? = null

    /**
     * The -1 here matches the default that createFromMap passes to getIntValueOrDefault, so both
     * construction paths start from the same value.
     */
    var timeout: Int? = -1

     @Serializable(with = TeclaMapSerializer::class)
    var extraParams: Map<String, String>? = null

    /**
     * A null data or business throws paramsInvalid. extraParams is run through convertInnerType
     * with an identity mapper. A TeclaErrorResult from that call is rethrown unchanged, and any
     * other exception becomes the generic extraParams type error.
     */
    override fun checkParam() {
        if (data == null) {
            throw  TeclaErrorResult.StandardError.paramsInvalid("data 参数必传！")
        }
        if (business == null) {
            throw  TeclaErrorResult.StandardError.paramsInvalid("business 参数必传！")
        }
        try {
            TeclaUtils.convertInnerType(extraParams, 1) { it }
        } catch (e: Exception) {
            throw e as? TeclaErrorResult
                ?: TeclaErrorResult.StandardError.paramsInvalid("extraParams 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
    }

    companion object {
        fun createFromMap(data: Map<String, Any?>?): ImageServiceUploadImageRequestParams {
            val result = ImageServiceUploadImageRequestParams()
            result.data = TeclaUtils.getStringValueOrDefault(data,  "data", null)
            // The Elvis operator only serves to throw when the lookup gave null. Because data is
            // checked before business, input missing both reports the data error.
            result.data ?: run {
                throw  TeclaErrorResult.StandardError.paramsInvalid("data 参数必传！")
            }
            result.business = TeclaUtils.getStringValueOrDefault(data,  "business", null)
            result.business ?: run {
                throw  TeclaErrorResult.StandardError.paramsInvalid("business 参数必传！")
            }
            // The value is read as a string, and cast2Enum maps it to the quality enum.
            result.compress = ImageServiceImageQuality.cast2Enum(TeclaUtils.getStringValueOrDefault(data,  "compress", null))
            result.dataType = TeclaUtils.getStringValueOrDefault(data,  "dataType", null)
            result.isPublicDomain = TeclaUtils.getBooleanValueOrDefault(data,  "isPublicDomain", null)
            result.timeout = TeclaUtils.getIntValueOrDefault(data,  "timeout", -1)
            try {
                // At depth 1, each map value goes through convertPrimaryType to "String" and is
                // then cast. A failed conversion or cast is rethrown as paramsInvalid unless it is
                // already a TeclaErrorResult.
                result.extraParams = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data,  "extraParams", null), 1) {
                    TeclaUtils.convertPrimaryType(it, "String") as String
                } as Map<String, String>?
            } catch (err_extraParams :Exception) {
                throw err_extraParams as? TeclaErrorResult
                    ?: TeclaErrorResult.StandardError.paramsInvalid("extraParams 参数类型错误， 必须是 Map<String, String>? 类型！")
            }

            return result
        }

        fun transformToSelf(jsonString: String): ImageServiceUploadImageRequestParams? {
            val json = Json {
                ignoreUnknownKeys = true
            }

            // Malformed input yields null instead of an exception
            try {
                // checkParam is not called here, so a decoded object can still lack data or
                // business.
                return  json.decodeFromString<ImageServiceUploadImageRequestParams?>(jsonString)
            } catch (e: Exception) {
                return  null
            }
        }
    }

    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }
        // encodeDefaults is off, so properties equal to their defaults, such as null fields or a
        // timeout of -1, are left out of the JSON.
        return  json.encodeToString(this)
    }

    /**
     * The keys match the property names. compress is kept as the enum value rather than a string.
     */
    override fun toMapData(): Map<String, Any?>{
        return mapOf(
              "data" to data,
              "business" to business,
              "compress" to compress,
              "dataType" to dataType,
              "isPublicDomain" to isPublicDomain,
              "timeout" to timeout,
              "extraParams" to extraParams
        )
    }
}
