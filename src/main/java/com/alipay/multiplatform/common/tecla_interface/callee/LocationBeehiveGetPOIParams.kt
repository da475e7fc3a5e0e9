/*
 * Holds a nullable string-to-string map of request parameters and converts it between JSON text, a
 * plain map and a validated object. createFromMap reads the "params" entry and converts each value
 * to String, while checkParam reruns the inner conversion on a map that is already set. Both wrap
 * failures other than TeclaErrorResult into a paramsInvalid error. toMapData writes the map under
 * the same "params" key that createFromMap reads.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class LocationBeehiveGetPOIParams : TeclaAPIEntity() {
    /**
     * The custom serializer handles this map during JSON encoding and decoding.
     */
    @Serializable(with = TeclaMapSerializer::class)
    var params: Map<String, String>? = null

    override fun checkParam() {
        try {
            TeclaUtils.convertInnerType(this.params, 1, { k -> k })
        } catch (e: Exception) {
            // An existing TeclaErrorResult is rethrown unchanged, and any other exception becomes
            // a generic paramsInvalid error.
            throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("params 参数类型错误， 必须是 Map<String, String>? 类型！")
        }
    }
    
    override fun toJsonString(): String {
        // A new Json instance is built on each call, with the same settings that transformToSelf
        // uses.
        val format = Json { ignoreUnknownKeys = true }
        return format.encodeToString(this)
    }
    
    override fun toMapData(): Map<String, Any?> {
        return mapOf("params" to this.params)
    }
    
    companion object {

        fun transformToSelf(jsonString: String): LocationBeehiveGetPOIParams? {
            val format = Json { ignoreUnknownKeys = true }
            var result: LocationBeehiveGetPOIParams? = null
            try {
                result = format.decodeFromString<LocationBeehiveGetPOIParams?>(jsonString)
            } catch (e: Exception) {
                // Malformed JSON yields null.
            }
            // Stays null when decoding throws.
            return result
        }

        fun createFromMap(data: Map<String, Any?>): LocationBeehiveGetPOIParams {
            val params = LocationBeehiveGetPOIParams() 
            var tmp: Any?
            
            try {
                // A missing "params" key falls back to null.
                tmp = TeclaUtils.getMapValueOrDefault(data, "params", null)
                // Each inner value goes through convertPrimaryType to String before the map is
                // cast.
                val tmp2 = TeclaUtils.convertInnerType(tmp, 1, { k -> TeclaUtils.convertPrimaryType(k, "String") as String })

                params.params = tmp2 as Map<String, String>?
            } catch (e: Exception) {
                // Same wrapping as in checkParam.
                throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("params 参数类型错误， 必须是 Map<String, String>? 类型！")
            }
            
            return params
        }
        
    }
}
