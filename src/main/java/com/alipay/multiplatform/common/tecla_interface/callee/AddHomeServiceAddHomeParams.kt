/*
 * Holds the single appId parameter of an add-home call and converts it between a map, a JSON
 * string and this object. createFromMap and checkParam reject a null appId with the same
 * paramsInvalid error.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@Serializable
class AddHomeServiceAddHomeParams : TeclaAPIEntity() {
    
    var appId: String? = null
    
    companion object {
        fun createFromMap(`data`: Map<String, Any?>?): AddHomeServiceAddHomeParams {
            val result = AddHomeServiceAddHomeParams()
            result.appId = TeclaUtils.getStringValueOrDefault(data, "appId", null)
            // A missing key lands here too, because the lookup defaults to null.
            if (result.appId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("appId 参数必传！")
            }
            return result
        }
        
        // Returns null when the string cannot be decoded.
        fun transformToSelf(jsonString: String): AddHomeServiceAddHomeParams? {
            val json = Json { ignoreUnknownKeys = true }
            var result: AddHomeServiceAddHomeParams? = null
            try {
                var data = jsonString
                // Decoding skips checkParam, so "{}" yields an object whose appId is null.
                result = json.decodeFromString<AddHomeServiceAddHomeParams?>(data)
            } catch (e: Exception) {
                result = null
            }
            return result
        }
    }
    
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (appId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("appId 参数必传！")
        }
    }
    
    override fun toJsonString(): String {
        // A null appId equals its default, and kotlinx omits defaults unless encodeDefaults is
        // set, so it encodes as {}.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }
    
    override fun toMapData(): Map<String, Any?> {
        // The key is kept even when null, so feeding this map back to createFromMap would throw.
        return mapOf("appId" to appId)
    }
}
