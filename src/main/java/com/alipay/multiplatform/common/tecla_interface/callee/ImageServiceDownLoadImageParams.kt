/*
 * Holds the parameters of an image download request and converts them between a JSON string, a
 * loose map and this typed object. JSON input is decoded in one step by transformToSelf, while map
 * input is read key by key in createFromMap, with the same defaults the properties declare.
 * extraParams is the only value whose inner types are checked, both in createFromMap and in
 * checkParam. toJsonString and toMapData turn the object back into output.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaMapSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(ExportJarName  = "api"  , Level = "base-component"   , BundleName  = "multiplatform-multimediakmp-mpaas_multimediakmp_api", Product = "MFS跨端套件")
class ImageServiceDownLoadImageParams: TeclaAPIEntity() {
    // 申明参数属性
    var multimediaUrl: String? = null
    var multimediaID: String? = null
    var business: String? = null
    /**
     * These defaults (240, 240, 0, 80) are repeated in createFromMap, so change both places
     * together.
     */
    var width: Int? = 240
    var height: Int? = 240
    var match: Int? = 0
    var quality: Int? = 80
    /**
     * Read and written through TeclaBooleanIntAsBoolSerializer rather than the default Boolean
     * serializer.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var isResultToBase64Data: Boolean? = true
    @Serializable(with = TeclaMapSerializer::class)
    var extraParams: Map<String, String>? = null

    companion object {
        // 从 Json 中创建类本身
        fun transformToSelf(jsonString: String):ImageServiceDownLoadImageParams? {
            return try {
                // Keys missing from the JSON keep the property defaults, so a bare object gives
                // width 240. Malformed JSON, wrong value types or, under the default Json
                // settings, an unknown key all throw, and the caller gets null instead of an
                // error.
                Json {encodeDefaults = true }.decodeFromString(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        // 从 Map 中创建类本身
        fun createFromMap(data: Map<String, Any?>?): ImageServiceDownLoadImageParams {
            // 02. 创建一个类对象，用于返回
            var teclaParameter = ImageServiceDownLoadImageParams()

            teclaParameter.multimediaUrl =
                TeclaUtils.getStringValueOrDefault(data, "multimediaUrl", null)
            teclaParameter.multimediaID =
                TeclaUtils.getStringValueOrDefault(data, "multimediaID", null)
            teclaParameter.business =
                TeclaUtils.getStringValueOrDefault(data, "business", null)
            teclaParameter.width =
                TeclaUtils.getIntValueOrDefault(data, "width", 240)
            teclaParameter.height =
                TeclaUtils.getIntValueOrDefault(data, "height", 240)
            teclaParameter.match =
                TeclaUtils.getIntValueOrDefault(data, "match", 0)
            teclaParameter.quality =
                TeclaUtils.getIntValueOrDefault(data, "quality", 80)
            teclaParameter.isResultToBase64Data =
                TeclaUtils.getBooleanValueOrDefault(data, "isResultToBase64Data", true)
            try {
                // 检测内部类型
                teclaParameter.extraParams = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data, "extraParams", null), 1, { TeclaUtils.convertPrimaryType(it, "String") as String })as Map<String, String>?
            } catch (e: Exception) {
                // A TeclaErrorResult raised during conversion is rethrown unchanged so its own
                // message survives, and any other exception becomes a paramsInvalid error.
                if (e is TeclaErrorResult) {
                    throw e
                } else {
                    // 重新抛出， 表示参数类型不匹配
                    throw TeclaErrorResult.StandardError.paramsInvalid("extraParams 参数类型错误， 必须是 Map<String, String>? 类型！")
                }
            }
        return teclaParameter
        }
    }

    override fun checkParam() {
                // Runs only the depth-1 type check with an identity converter and discards the
                // result, so extraParams itself is left unchanged.
                try {
                    // 检测内部类型
                    TeclaUtils.convertInnerType(this.extraParams, 1, { it })
                } catch (e: Exception) {
                    if (e is TeclaErrorResult){
                        throw e
                    }else{
                        // 重新抛出， 表示参数类型不匹配
                        throw TeclaErrorResult.StandardError.paramsInvalid("extraParams 参数类型错误， 必须是 Map<String, String>? 类型！")
                        }
                    }

    }

    override fun toJsonString():String {
        // encodeDefaults makes properties still at their defaults appear in the output instead of
        // being omitted.
        return Json { encodeDefaults = true }.encodeToString(this)
    }

    override fun toMapData():Map<String, Any?> {
        // The keys are the same names createFromMap reads.
        val mapData = mapOf<String, Any?>(
            "multimediaUrl" to multimediaUrl,
            "multimediaID" to multimediaID,
            "business" to business,
            "width" to width,
            "height" to height,
            "match" to match,
            "quality" to quality,
            "isResultToBase64Data" to isResultToBase64Data,
            "extraParams" to extraParams
        )
        return mapData
    }
}
