/*
 * Holds a position code and an optional cache flag and converts them between object, map and JSON
 * forms. createFromMap and toMapData use the same two keys, so a map round-trips, and toJsonString
 * and transformToSelf do the same through kotlinx Json, with ignoreRemoveCache using a custom
 * serializer.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface",ExportJarName = "api",Level = "framework",Product = "tecla")
@kotlinx.serialization.Serializable
class PromotionUcdpLandingParams : TeclaAPIEntity() {
    /**
     * 资位码
     */
    var positionCode: String? = null
    
    /**
     * 是否忽略移除缓存
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var ignoreRemoveCache: Boolean? = null
    
    /** 无参数校验 */
    override fun checkParam() {
    }
    
    override fun toJsonString(): String {
        val jsonParser = Json {
            // Without encodeDefaults, properties still at their null default would be omitted, so
            // a fresh instance encodes as an empty object instead of both keys set to null.
            encodeDefaults = true
        }
        return jsonParser.encodeToString(serializer(), this)
    }
    
    override fun toMapData(): Map<String, Any?> {
        return mapOf<String, Any?>(
            "positionCode" to positionCode,
            "ignoreRemoveCache" to ignoreRemoveCache
        )
    }
    
    companion object {
    
        fun createFromMap(data: Map<String, Any?>): PromotionUcdpLandingParams {
            val targetEntity = PromotionUcdpLandingParams()
            targetEntity.positionCode =TeclaUtils.getStringValueOrDefault(data,"positionCode",null)
            targetEntity.ignoreRemoveCache =TeclaUtils.getBooleanValueOrDefault(data,"ignoreRemoveCache",null)
            /** 返回目标对象 */
            return targetEntity
        }
        
        fun transformToSelf(jsonString: String): PromotionUcdpLandingParams? {
            val jsonParser = Json {
                // This setting affects only encoding; unknown keys still make decoding fail.
                encodeDefaults = true
            }
            /** 解析失败时返回 null */
            return try {
                // The nullable serializer turns the JSON literal null into a null result instead
                // of an exception.
                jsonParser.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Malformed JSON, unknown keys or wrongly typed values all end here as null.
                null
            }
        }
    }
}
