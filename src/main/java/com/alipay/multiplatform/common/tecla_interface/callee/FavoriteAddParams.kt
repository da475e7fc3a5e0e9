/*
 * Holds the parameters of a favorite-add call, a list of app ids and a business type, and builds
 * them from a loosely typed map or from JSON. createFromMap converts the map's appIds entry
 * element by element to strings and reports conversion failures as a params-invalid error.
 * checkParam repeats that check on an existing instance, while toJsonString and toMapData hand the
 * values back out.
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

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class FavoriteAddParams: TeclaAPIEntity {

     /**
      * appId列表
      */
     var appIds: List<String>? = null
     
     /**
      * 业务类型
      */
     var bizType: String? = null
     

    constructor() : super()

    companion object {
        fun createFromMap(m: Map<String,Any?>): FavoriteAddParams {
            val result =  FavoriteAddParams()

            result.appIds = try {
                TeclaUtils.convertInnerType(
                    TeclaUtils.getListValueOrDefault(
                        m, "appIds", null
                    )
                ,1) { TeclaUtils.convertPrimaryType(it, "String") as String }
                    as List<String>?
            } catch (e: Exception) {
                // TeclaErrorResult exceptions from the converters pass through unchanged so their
                // specific error survives, and any other exception is replaced by a generic
                // params-invalid error.
                throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid(
                     "appIds 参数类型错误， 必须是 List<String>? 类型！"
                ) else e
            }
            // Unlike appIds, this read has no try/catch, so any exception it throws reaches the
            // caller as is.
            result.bizType = TeclaUtils.getStringValueOrDefault(
                        m, "bizType", null
                   )


            return result

        }

        fun transformToSelf(jsonString: String): FavoriteAddParams? {
            // A new Json instance is built on each call, and ignoreUnknownKeys lets input carrying
            // extra fields decode instead of failing.
            val json = Json {
                ignoreUnknownKeys = true
            }

            // Malformed input yields null instead of an exception
            return try {
                json.decodeFromString<FavoriteAddParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
            
         }
        
    }

         override fun checkParam() {
            try {
                // The identity mapper means only the conversion's own check runs, and its result
                // is discarded.
                TeclaUtils.convertInnerType(appIds,1) { it }
            } catch (e: Exception) {
                throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid(
                     "appIds 参数类型错误， 必须是 List<String>? 类型！"
                ) else e
            }
        }

     override fun toJsonString(): String {
        // ignoreUnknownKeys affects only decoding, so it has no effect on this encoding.
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(
             this
        )
     }

     /**
      * The keys match those read by createFromMap, so this map can be fed back into it.
      */
     override fun toMapData(): Map<String,Any?> {
        return mapOf(
          "appIds" to appIds ,
          "bizType" to bizType 
        )
     }
}
