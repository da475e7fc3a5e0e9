/*
 * Holds the result of a network-type query in four nullable fields and converts it to and from
 * JSON text and a string-keyed map. toJsonString and transformToSelf go through the kotlinx
 * serializer. toMapData and createFromMap use the four property names as map keys, so a map built
 * by one can be read back by the other.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", Product = "API服务", ExportJarName = "api", Level = "base-component")
public class DeviceInfoGetNetworkTypeResult : TeclaAPIEntity() {
    /**
     * Both Boolean fields are encoded and decoded through TeclaBooleanIntAsBoolSerializer rather
     * than the built-in Boolean serializer, while the String fields use the default one.
     */
    @Serializable(TeclaBooleanIntAsBoolSerializer::class)
    var networkAvailable: Boolean? = null
        set(value) {
            field = value
        }
        get() = field
    
    var networkInfo: String? = null
        set(value) {
            field = value
        }
        get() = field
    
    var networkType: String? = null
        set(value) {
            field = value
        }
        get() = field
    
    @Serializable(TeclaBooleanIntAsBoolSerializer::class)
    var hasSystemProxy: Boolean? = null
        set(value) {
            field = value
        }
        get() = field
    
    public override fun toJsonString(): String {
        // With encodeDefaults set to true, fields still at their null default are written as
        // explicit null entries, so the output carries all four keys.
        val json = Json { this.encodeDefaults = true }
        
        return json.encodeToString(serializer(), this)
    }
    
    public override fun toMapData(): Map<String, Any?> {
        // The map keeps null values, so an unset field appears as a key mapped to null rather than
        // being omitted.
        val resultMap = mapOf<String, Any?>(
            "networkAvailable" to this.networkAvailable,
            "networkInfo" to this.networkInfo,
            "networkType" to this.networkType,
            "hasSystemProxy" to this.hasSystemProxy
        )
        return resultMap
    }
    
    companion object {
        public fun transformToSelf(jsonString: String): DeviceInfoGetNetworkTypeResult? {
            val json = Json { this.encodeDefaults = true }
            // Malformed input yields null instead of an exception
            return try {
                // The nullable serializer also lets a JSON null literal decode to null.
                json.decodeFromString(DeviceInfoGetNetworkTypeResult.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
        
        public fun createFromMap(map: Map<String, Any?>): DeviceInfoGetNetworkTypeResult {
            // Each lookup passes null as its fallback value, and every field starts as null.
            val result = DeviceInfoGetNetworkTypeResult()
            val tmpNetworkAvailable = "networkAvailable"
            result.networkAvailable = TeclaUtils.getBooleanValueOrDefault(map, tmpNetworkAvailable, null)
            val tmpNetworkInfo = "networkInfo"
            result.networkInfo = TeclaUtils.getStringValueOrDefault(map, tmpNetworkInfo, null)
            val tmpNetworkType = "networkType"
            result.networkType = TeclaUtils.getStringValueOrDefault(map, tmpNetworkType, null)
            val tmpHasSystemProxy = "hasSystemProxy"
            result.hasSystemProxy = TeclaUtils.getBooleanValueOrDefault(map, tmpHasSystemProxy, null)
            return result
        }
    }
}
