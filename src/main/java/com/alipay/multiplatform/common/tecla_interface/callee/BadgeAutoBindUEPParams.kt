/*
 * Holds the tracking parameters for binding a badge and moves them between three forms: JSON text,
 * a plain key-value map, and typed properties. `toJsonString` and `transformToSelf` go through the
 * kotlinx serializer generated for the class. `toMapData` and `createFromMap` copy each property
 * by hand under keys equal to the property names. When building from a map, scalar fields take
 * fallbacks, but the three map fields are checked to hold String values and fail loudly otherwise.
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

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla")
@Serializable
class BadgeAutoBindUEPParams : TeclaAPIEntity() {
    var spmId: String? = null
    /**
     * Encoded through TeclaBooleanIntAsBoolSerializer rather than the plain boolean encoder;
     * createFromMap also passes false as its fallback, matching this default.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isAddManualSpm: Boolean? = false
    var areaShowPercent: Double? = null
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isCloseExpose: Boolean? = false
    var entityId: String? = null
    var bizCode: String? = null
    var scm: String? = null
    /**
     * The three map properties share TeclaMapSerializer; createFromMap additionally requires every
     * value to convert to String.
     */
    @Serializable(with = TeclaMapSerializer::class)
    var extParams: Map<String, String>? = null
    @Serializable(with = TeclaMapSerializer::class)
    var clickEventParams: Map<String, String>? = null
    @Serializable(with = TeclaMapSerializer::class)
    var exposureParams: Map<String, String>? = null

    override fun toJsonString(): String {
        // encodeDefaults keeps properties still at their defaults (null or false) in the output;
        // without it a freshly created instance would encode as {}.
        return Json {
            encodeDefaults = true
        }.encodeToString(serializer(), this)
    }

   override fun toMapData(): Map<String, Any?> {
        // Null properties are stored as entries with null values rather than left out, so the
        // result always has all ten keys.
        val map = mutableMapOf<String, Any?>()
        map["spmId"] = this.spmId
        map["isAddManualSpm"] = this.isAddManualSpm
        map["areaShowPercent"] = this.areaShowPercent
        map["isCloseExpose"] = this.isCloseExpose
        map["entityId"] = this.entityId
        map["bizCode"] = this.bizCode
        map["scm"] = this.scm
        map["extParams"] = this.extParams
        map["clickEventParams"] = this.clickEventParams
        map["exposureParams"] = this.exposureParams


        return map
    }

    companion object {
        /**
         * Scalars are read first, then the map fields in order; the first map field that fails
         * throws, so the later map fields are never read.
         */
        fun createFromMap(data: Map<String, Any?>?): BadgeAutoBindUEPParams {
            val result = BadgeAutoBindUEPParams()
            result.spmId = TeclaUtils.getStringValueOrDefault(data, "spmId", null)
            result.isAddManualSpm = TeclaUtils.getBooleanValueOrDefault(data, "isAddManualSpm", false)
            result.areaShowPercent = TeclaUtils.getDoubleValueOrDefault(data, "areaShowPercent", null)
            result.isCloseExpose = TeclaUtils.getBooleanValueOrDefault(data, "isCloseExpose", false)
            result.entityId = TeclaUtils.getStringValueOrDefault(data, "entityId", null)
            result.bizCode = TeclaUtils.getStringValueOrDefault(data, "bizCode", null)
            result.scm = TeclaUtils.getStringValueOrDefault(data, "scm", null)
              // Each map value goes through convertPrimaryType and is cast to String; any other
              // exception, such as a failed cast, becomes a paramsInvalid error naming extParams,
              // while a TeclaErrorResult is rethrown unchanged.
              try {
                            result.extParams =
                                TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "extParams", null), 1) {
                                    TeclaUtils.convertPrimaryType(it, "String") as String
                                } as Map<String, String>?
                        }catch (e : Exception){
                           throw  if(e is TeclaErrorResult){ e} else {TeclaErrorResult.StandardError.paramsInvalid("extParams 参数类型错误， 必须是 Map<String, String>? 类型！")}
                        }
              // Same conversion and error mapping as extParams, with the message naming
              // clickEventParams.
              try {
                            result.clickEventParams =
                                TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "clickEventParams", null), 1) {
                                    TeclaUtils.convertPrimaryType(it, "String") as String
                                } as Map<String, String>?
                        }catch (e : Exception){
                           throw  if(e is TeclaErrorResult){ e} else {TeclaErrorResult.StandardError.paramsInvalid("clickEventParams 参数类型错误， 必须是 Map<String, String>? 类型！")}
                        }
              // Same conversion and error mapping as extParams, with the message naming
              // exposureParams.
              try {
                            result.exposureParams =
                                TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "exposureParams", null), 1) {
                                    TeclaUtils.convertPrimaryType(it, "String") as String
                                } as Map<String, String>?
                        }catch (e : Exception){
                           throw  if(e is TeclaErrorResult){ e} else {TeclaErrorResult.StandardError.paramsInvalid("exposureParams 参数类型错误， 必须是 Map<String, String>? 类型！")}
                        }


            return result
        }

        /**
         * encodeDefaults only affects encoding and has no effect on this decode.
         */
        fun transformToSelf(jsonString: String): BadgeAutoBindUEPParams? {
            val json = Json {
                encodeDefaults = true
            }
            var result: BadgeAutoBindUEPParams? = null
            try {
                // The nullable serializer lets the literal JSON null decode to null. Any decode
                // error also yields null, including an unknown key, since this Json does not
                // ignore unknown keys.
                result = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Malformed input yields null
            }
            return result
        }
    }
}
