/*
 * Holds a single nullable completion flag for the certify process and converts it to and from JSON
 * and maps. The flag goes through TeclaBooleanIntAsBoolSerializer for JSON. Both toJsonString and
 * transformToSelf build a Json config with encodeDefaults on. createFromMap reads the same
 * "isComplete" key that toMapData writes, so a map round trip keeps the value.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(ExportJarName = "api", Product = "账户认证", Level = "base-component", BundleName = "multiplatform-phone-account_certify_api")
@Serializable
class CertifyProcessResult : TeclaAPIEntity() {

    /**
     * The flag stays null until set, and its JSON form is governed by the custom serializer rather
     * than the default Boolean encoding.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    public var isComplete: Boolean? = null
    
    override fun toJsonString(): String {
        // With encodeDefaults on, an unset flag is written as an explicit null entry instead of
        // being left out.
        return Json { encodeDefaults = true }.let {
            it.encodeToString(CertifyProcessResult.Companion.serializer(), this);
        }
    }
    
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
                "isComplete" to this.isComplete
                ) 
    }
    
    companion object {
        
        fun createFromMap(`data`: Map<String, Any?> ?): CertifyProcessResult {
            return CertifyProcessResult().apply {
                // Null is passed as the fallback value for this key.
                this.isComplete = TeclaUtils.getBooleanValueOrDefault(`data`, "isComplete", null)
            }
        }
        
        fun transformToSelf(jsonString: String): CertifyProcessResult ? {
            val json = Json { encodeDefaults = true }
            // Malformed JSON yields null instead of throwing.
            return try {
              json.let {
                // Wrapping the serializer in nullable lets a bare JSON null decode to a null
                // result rather than fail.
                it.decodeFromString(CertifyProcessResult.Companion.serializer().nullable, jsonString)
              }
            } catch (e: Exception) {
              null
            }
        }
        
    }
    
}
