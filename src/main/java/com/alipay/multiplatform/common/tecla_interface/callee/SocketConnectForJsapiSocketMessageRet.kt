/*
 * Carries a socket message result made of a string payload and an optional buffer flag, and
 * converts it to JSON, to a plain map, and back from either form. Both JSON directions use a Json
 * instance that ignores unknown keys, while map reading goes through TeclaUtils lookups that
 * default to null.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * EXPORT_BUNDLE=multiplatform-common-mpaas_common_teclabilities_api
 * EXPORT_PROD=API服务
 * EXPORT_LEVEL=base-component
 */
@Serializable
class SocketConnectForJsapiSocketMessageRet : TeclaAPIEntity() {
    /* 生成entity属性 */
    var data: String? = null
    
    /**
     * The flag is encoded and decoded through a custom serializer instead of the default Boolean
     * one.
     */
    @Serializable(TeclaBooleanIntAsBoolSerializer::class)
    var isBuffer: Boolean? = null
    

    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }
    
    override fun toMapData(): Map<String, Any?> {
        // Keys match the property names, and null values stay in the map as entries.
        return mapOf(
        "data" to data,
                    "isBuffer" to isBuffer,
            
        )
    }

    companion object {

        fun createFromMap(rawMap: Map<String, Any?>?): SocketConnectForJsapiSocketMessageRet {
            return SocketConnectForJsapiSocketMessageRet().apply {
                this.data = TeclaUtils.getStringValueOrDefault(rawMap, "data", null)
                // A missing key leaves the flag null rather than false.
                this.isBuffer = TeclaUtils.getBooleanValueOrDefault(rawMap, "isBuffer", null)
                
            }
        }
        
        // Returns null when the string cannot be decoded
        fun transformToSelf(jsonString: String): SocketConnectForJsapiSocketMessageRet? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // Decoding to a nullable type means a JSON null literal also yields null.
                json.decodeFromString<SocketConnectForJsapiSocketMessageRet?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }


}
