/*
 * Holds the single optional text value for an accessibility announce-text call, and converts it to
 * and from JSON and a plain map. JSON decoding returns null on failure, while building from a map
 * always yields an instance.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
class APAccessibilityServiceAnnounceTextParams: TeclaAPIEntity() {
	
	/**
	 * Left null when absent; toMapData and toJsonString pass it on unchanged.
	 */
	var text: String? = null
    
    override fun toJsonString(): String {
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(serializer(), this)
    }
    
    override fun toMapData(): Map<String, Any?>? {
        return mapOf("text" to this.text)
    }

    // No parameters to validate.
    public override fun checkParam() {
    }
    
    companion object { 	
        fun transformToSelf(jsonString: String): APAccessibilityServiceAnnounceTextParams? {
            return Json {
                ignoreUnknownKeys = true
            }.run {
                try {
                    // The nullable serializer lets a JSON literal null decode to null, and any
                    // parse error is caught and also returns null.
                    decodeFromString(serializer().nullable, jsonString)
                } catch (e: Exception) {
                    null
                }
            }
        } 
        
        fun createFromMap(map: Map<String, Any?>?): APAccessibilityServiceAnnounceTextParams? {
            // Returns a new instance even when the map is null, with null passed as the fallback
            // for a missing "text".
            val param = APAccessibilityServiceAnnounceTextParams()
            param.text = TeclaUtils.getStringValueOrDefault(map, "text", null)
            return param
        }
        
    }
}
