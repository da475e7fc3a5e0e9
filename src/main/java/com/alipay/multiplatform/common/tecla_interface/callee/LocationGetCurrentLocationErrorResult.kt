/*
 * Describes a failed location lookup with six nullable error fields and converts it three ways.
 * toMapData and createFromMap turn it into a map and back using the property names as keys.
 * toJsonString and transformToSelf do the same with JSON under one shared Json setting. A round
 * trip only works while both sides use the same keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface",ExportJarName = "api", Level = "framework", Product = "tecla")
class LocationGetCurrentLocationErrorResult: TeclaAPIEntity() {
    /// 错误码
    var error: kotlin.Int? = null

    /// 错误信息
    var errorMessage: kotlin.String? = null

    /// 扩展错误码
    var extErrorCode: kotlin.Int? = null

    /// 扩展错误信息
    var extError: kotlin.Int? = null

    /// 子错误码
    var subError: kotlin.Int? = null

    /// 扩展错误域
    var extErrorDomain: kotlin.String? = null


    override fun toMapData(): kotlin.collections.Map<kotlin.String, kotlin.Any?>? {
        // Null fields are still written as entries with null values, so the map always has these
        // six keys.
        return mapOf("error" to this.error,"errorMessage" to this.errorMessage,"extErrorCode" to this.extErrorCode,"extError" to this.extError,"subError" to this.subError,"extErrorDomain" to this.extErrorDomain)
    }

    override fun toJsonString(): kotlin.String? {
        // A new Json instance is built on every call; decoding uses the same array-polymorphism
        // setting so the two sides stay compatible.
        return Json { useArrayPolymorphism = true }.encodeToString(serializer(),this)
    }

    companion object{
        fun transformToSelf(jsonString: kotlin.String): LocationGetCurrentLocationErrorResult? {
            val json = Json { useArrayPolymorphism = true }
            try {
                return json.decodeFromString(serializer(), jsonString)
            } catch (e: Exception) {
                // Malformed or mismatched JSON gives null instead of throwing.
                return null
            }
        }

        fun createFromMap(map: kotlin.collections.Map<kotlin.String, kotlin.Any?>?): LocationGetCurrentLocationErrorResult? {
            // This always returns a new object, never null; the input map, even if null, goes
            // straight to the TeclaUtils readers with null as the default.
            return LocationGetCurrentLocationErrorResult().apply {
                val safeMap = map
                this.error = TeclaUtils.getIntValueOrDefault(safeMap,"error",null)
                this.errorMessage = TeclaUtils.getStringValueOrDefault(safeMap,"errorMessage",null)
                this.extErrorCode = TeclaUtils.getIntValueOrDefault(safeMap,"extErrorCode",null)
                this.extError = TeclaUtils.getIntValueOrDefault(safeMap,"extError",null)
                this.subError = TeclaUtils.getIntValueOrDefault(safeMap,"subError",null)
                this.extErrorDomain = TeclaUtils.getStringValueOrDefault(safeMap,"extErrorDomain",null)
            }
        }

    }
}
