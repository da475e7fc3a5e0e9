/*
 * Holds the parameters for logging A/B test experiment data: four optional strings and an optional
 * string-to-string map. An instance is built from a loosely typed map by createFromMap or decoded
 * from JSON by transformToSelf, and is turned back into a map or JSON by toMapData and
 * toJsonString. Both checkParam and createFromMap pass params through TeclaUtils.convertInnerType
 * and turn any other failure into a paramsInvalid error.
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

@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", Product = "基础框架开放API服务", Level = "base-component", ExportJarName = "api")
@Serializable
class ABTestLogExperimentDataParam : TeclaAPIEntity() {
    override fun checkParam() {
        try {
            // The identity converter leaves the values as they are and the result is discarded, so
            // this call only serves to throw on a badly shaped map.
            TeclaUtils.convertInnerType(this.params, 1) { it }
        } catch (th: Exception) {
            // A TeclaErrorResult is rethrown unchanged, and any other exception is replaced with a
            // paramsInvalid error.
            throw if (th is TeclaErrorResult) th else TeclaErrorResult.StandardError.paramsInvalid("params 参数类型错误， 必须是 " + "Map<String, String>" + "? 类型！")
        }
    }

    
    var biz: String? = null

    
    var spm: String? = null

    
    var configKey: String? = null

    
    var expId: String? = null

    
    /**
     * The map uses its own serializer instead of the default map serializer.
     */
    @Serializable(with = TeclaMapSerializer::class)
    var params: Map<String, String>? = null

    companion object {
        fun createFromMap(data: Map<String, Any>?): ABTestLogExperimentDataParam {
            val instance = ABTestLogExperimentDataParam()
            with(TeclaUtils) {
                instance.biz = getStringValueOrDefault(data, "biz", null)
                instance.spm = getStringValueOrDefault(data, "spm", null)
                instance.configKey = getStringValueOrDefault(data, "configKey", null)
                instance.expId = getStringValueOrDefault(data, "expId", null)
                try {
                    // Each value goes through convertPrimaryType, and the cast to String throws if
                    // the result is not a String, which the catch below turns into paramsInvalid.
                    instance.params = convertInnerType(getMapValueOrDefault(data, "params", null), 1) { convertPrimaryType(it, "String") as String } as Map<String, String>?
                } catch (th: Exception) {
                    throw if (th is TeclaErrorResult) th else TeclaErrorResult.StandardError.paramsInvalid("params 参数类型错误， 必须是 " + "Map<String, String>" + "? 类型！")
                }

            }
            return instance
        }

        
        fun transformToSelf(jsonString: String): ABTestLogExperimentDataParam? {
            val json = Json { ignoreUnknownKeys = true }
            // Malformed input yields null instead of an exception
            return try {
                // The nullable serializer lets the JSON literal null decode to null instead of
                // failing.
                json.decodeFromString(ABTestLogExperimentDataParam.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

    }

    /**
     * Keys match the property names, and null properties stay in the map as null entries.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "biz" to biz,
            "spm" to spm,
            "configKey" to configKey,
            "expId" to expId,
            "params" to params,
            
        )
    }

    
    override fun toJsonString(): String {
        // ignoreUnknownKeys only changes decoding, so the output here is the default encoding.
        return Json { ignoreUnknownKeys = true }.encodeToString(ABTestLogExperimentDataParam.serializer(), this)
    }

}
