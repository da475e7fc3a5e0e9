/*
 * Holds window and bar size measurements as an API entity: two string-keyed Double maps, a pixel
 * ratio, two bar heights and a title transparency flag. It converts to and from both JSON strings
 * and plain maps. toJsonString and transformToSelf each build a Json instance with
 * ignoreUnknownKeys, so extra keys in incoming JSON are skipped. createFromMap and toMapData use
 * the same six keys as the property names. Every field is nullable with a null default, so keys
 * missing from decoded JSON stay null.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-edgemining_kmp_api", ExportJarName = "api", Level = "base-component", Product = "MaiFeature")
class EdgeMiningMAEdgeMiningSizeInfo: TeclaAPIEntity() {

    var domWindowSize: Map<String, Double>? = null
    var pixelRatio: Double? = null
    var screenWindowSize: Map<String, Double>? = null
    var statusBarHeight: Double? = null
    var titleBarHeight: Double? = null
    /**
     * Encoded and decoded through TeclaBooleanIntAsBoolSerializer rather than the default Boolean
     * serializer.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class) var transparentTitle: Boolean? = null

    /**
     * encodeDefaults is left off, so properties still at their null default are omitted from the
     * output, e.g. an instance with only pixelRatio set encodes with that one key.
     */
    override fun toJsonString(): String {
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(this)
    }

    /**
     * Unlike the JSON form, null properties stay in the map as entries with null values.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
          "domWindowSize" to domWindowSize,
          "pixelRatio" to pixelRatio,
          "screenWindowSize" to screenWindowSize,
          "statusBarHeight" to statusBarHeight,
          "titleBarHeight" to titleBarHeight,
          "transparentTitle" to transparentTitle
        )
    }

    @MpaasClassInfo(BundleName = "multiplatform-common-edgemining_kmp_api", ExportJarName = "api", Level = "base-component", Product = "MaiFeature")
    companion object {
        fun createFromMap(data: Map<String, Any?>?): EdgeMiningMAEdgeMiningSizeInfo {
            val _self = EdgeMiningMAEdgeMiningSizeInfo()
            
            // Exceptions that are not already a TeclaErrorResult are replaced by a paramsInvalid
            // error naming this field, while TeclaErrorResult errors pass through unchanged.
            _self.domWindowSize = try {
                TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "domWindowSize", null), 1) {
                    TeclaUtils.convertPrimaryType(it, "Double") as Double
                } as Map<String, Double>?
            } catch (e: Exception) {
                throw if(e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("domWindowSize 参数类型错误， 必须是 Map<String, Double>? 类型！") else e
            }
            // The scalar fields have no try block here, so whatever these getters throw reaches
            // the caller unwrapped.
            _self.pixelRatio = TeclaUtils.getDoubleValueOrDefault(data, "pixelRatio", null)
            _self.screenWindowSize = try {
                TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "screenWindowSize", null), 1) {
                    TeclaUtils.convertPrimaryType(it, "Double") as Double
                } as Map<String, Double>?
            } catch (e: Exception) {
                throw if(e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("screenWindowSize 参数类型错误， 必须是 Map<String, Double>? 类型！") else e
            }
            _self.statusBarHeight = TeclaUtils.getDoubleValueOrDefault(data, "statusBarHeight", null)
            _self.titleBarHeight = TeclaUtils.getDoubleValueOrDefault(data, "titleBarHeight", null)
            _self.transparentTitle = TeclaUtils.getBooleanValueOrDefault(data, "transparentTitle", null)
            return _self
        }
        fun transformToSelf(jsonString: String): EdgeMiningMAEdgeMiningSizeInfo? {
            // Malformed JSON yields null instead of an exception
            return try {
                Json {
                    ignoreUnknownKeys = true
                }.decodeFromString<EdgeMiningMAEdgeMiningSizeInfo?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
