/*
 * Holds the parameters of a navigation request and moves them between an untyped map, a JSON
 * string and back to a map. createFromMap builds an instance from map data, requiring uri and
 * checking extInfo as it reads. transformToSelf decodes JSON without those checks, so checkParam
 * applies the same uri and extInfo rules to an object already built. toJsonString and toMapData
 * emit the four fields under the same keys the readers use.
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

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class NavigateProcessParams : TeclaAPIEntity() {
    var uri: String? = null
    @Serializable(with = TeclaMapSerializer::class)
    var extInfo: Map<String, String?>? = null
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isOutside: Boolean? = null
    var schemeInnerSource: String? = null

    companion object {
        fun createFromMap(data: Map<String, Any?>): NavigateProcessParams {
            val params = NavigateProcessParams()
            params.uri = TeclaUtils.getStringValueOrDefault(data, "uri", null)
            // uri is the only required field; the other three stay null when their keys are
            // absent.
            if (params.uri == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("uri 参数必传！")
            }
            // Each extInfo value goes through convertPrimaryType with "String" and a String cast.
            // A TeclaErrorResult raised here is rethrown unchanged, while any other failure, such
            // as a failed cast, becomes a paramsInvalid error carrying the type message.
            params.extInfo =
                try {
                    TeclaUtils.convertInnerType(
                        TeclaUtils.getMapValueOrDefault(
                            data, "extInfo", null
                        ), 1
                    ) {
                        TeclaUtils.convertPrimaryType(it, "String") as String
                    } as Map<String, String?>?
                } catch (e: Exception) {
                    throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("extInfo 参数类型错误， 必须是 Map<String, String>? 类型！") else e
                }
            params.isOutside = TeclaUtils.getBooleanValueOrDefault(data, "isOutside", null)
            params.schemeInnerSource =
                TeclaUtils.getStringValueOrDefault(data, "schemeInnerSource", null)
            return params
        }

        fun transformToSelf(jsonString: String): NavigateProcessParams? {
            // Unknown JSON keys are skipped, and any decode failure returns null instead of
            // throwing, so callers get no error detail.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                json.decodeFromString<NavigateProcessParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
    
    override fun checkParam() {
        if (uri == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("uri 参数必传！")
        }
        try {
            // The identity lambda leaves values as they are and the result is discarded, so this
            // call serves only for the exceptions it may raise, mapped as in createFromMap.
            TeclaUtils.convertInnerType(extInfo, 1) {
                it
            }
        } catch (e: Exception) {
            throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("extInfo 参数类型错误， 必须是 Map<String, String>? 类型！") else e
        }
    }

    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }
    override fun toMapData(): Map<String, Any?> {
        return mapOf("uri" to uri, "extInfo" to extInfo, "isOutside" to isOutside, "schemeInnerSource" to schemeInnerSource)
    }
}
