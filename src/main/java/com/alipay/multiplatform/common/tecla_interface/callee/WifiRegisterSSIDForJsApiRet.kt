/*
 * Holds the result of registering a Wi-Fi SSID as one nullable success flag, and converts it to
 * and from JSON text and a plain map. The flag is serialized through
 * TeclaBooleanIntAsBoolSerializer. toJsonString and toMapData export an instance, while
 * createFromMap and transformToSelf each build a new one.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Product = "开放设备API服务", Level = "base-component")
class WifiRegisterSSIDForJsApiRet: TeclaAPIEntity() {
    
    /**
     * 是否注册成功
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var success: Boolean? = null

    override fun toJsonString(): String {
        // encodeDefaults keeps a null success in the output instead of dropping the field.
        val json = Json { 
            encodeDefaults = true
        }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // The key "success" matches the one createFromMap reads, so a map round trip keeps the
        // flag.
        return mapOf("success" to this.success)
    }

    companion object {
        public fun createFromMap(map: Map<String, Any?>?): WifiRegisterSSIDForJsApiRet {
            val ret = WifiRegisterSSIDForJsApiRet()
            // The null default leaves success unset when the map has no usable value.
            ret.success = TeclaUtils.getBooleanValueOrDefault(map, "success", null)
            return ret
        }
        
        fun transformToSelf(jsonString: String): WifiRegisterSSIDForJsApiRet? {
            val json = Json {
                encodeDefaults = true
            }
            // Malformed input yields null instead of an exception
            return try {
                // The nullable serializer lets a JSON null literal decode to a null result.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
