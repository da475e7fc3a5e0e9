/*
 * A serializable rule entity holding a container id, an enable flag, an ext string and a map of
 * Int flags, which can be written to JSON or a plain map and rebuilt from either. createFromMap
 * reads each key from a loosely typed map and passes each flag value through convertPrimaryType
 * with "Int". checkParam and createFromMap handle errors the same way: a TeclaErrorResult passes
 * through, and any other exception becomes a paramsInvalid error about flags.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
@Serializable
class MetaDataChangeRule: TeclaAPIEntity() {
     var containerId: String? = null
    @Serializable(TeclaBooleanIntAsBoolSerializer::class)
    var enable: Boolean? = null
     var ext: String? = null
     var flags: Map<String, Int>? = null

    override fun checkParam() {
     // flags must be convertible to Map<String, Int>?
     try{
       // The identity mapper leaves values as they are and the result is discarded, so only
       // whether this call throws matters.
       TeclaUtils.convertInnerType(flags, 1) { it }
   }
   catch (e:Exception){
       // An existing TeclaErrorResult is rethrown unchanged so its own error details survive.
       throw when(e){
           is TeclaErrorResult -> e
           else->{
               TeclaErrorResult.StandardError.paramsInvalid("flags 参数类型错误， 必须是 Map<String, Int>? 类型！")
           }
       }
   }
    }

    override fun toJsonString(): String {
        // encodeDefaults makes null fields appear explicitly in the JSON instead of being dropped,
        // since every field defaults to null.
        var json = Json { encodeDefaults = true }
        return json.encodeToString(MetaDataChangeRule.serializer(),this)
    }

    override fun toMapData(): Map<String, Any?> {
       // These keys match the ones createFromMap reads, so the map can be fed back into it.
       return mapOf(
         "containerId" to containerId,
         "enable" to enable ,
         "ext" to ext,
         "flags" to flags
        )
    }

    companion object{
        fun createFromMap(data:Map<String,Any?>):MetaDataChangeRule{
            val dto =  MetaDataChangeRule()
            dto.containerId = TeclaUtils.getStringValueOrDefault(data,"containerId",null)
            dto.enable = TeclaUtils.getBooleanValueOrDefault(data,"enable",null)
            dto.ext = TeclaUtils.getStringValueOrDefault(data,"ext",null)
            try{
                @Suppress("UNCHECKED_CAST")
                dto.flags = TeclaUtils.convertInnerType(TeclaUtils.getMapValueOrDefault(data,"flags",null),1) {
                    TeclaUtils.convertPrimaryType(it, "Int") as Int
                } as Map<String, Int>?
            }
            catch (e:Exception){
                throw when(e){
                    is TeclaErrorResult -> e
                    else->{
                        TeclaErrorResult.StandardError.paramsInvalid("flags 参数类型错误， 必须是 Map<String, Int>? 类型！")
                    }
                }
            }

            return dto
        }

        @Throws
        fun  transformToSelf(jsonString:String):MetaDataChangeRule?{
            return TeclaAPIEntity.transformToSelf(MetaDataChangeRule.serializer(),jsonString)
        }
    }

}
