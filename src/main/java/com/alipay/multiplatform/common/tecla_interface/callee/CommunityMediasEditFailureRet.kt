/*
 * Carries a failure status code and description and converts them to and from JSON text and a
 * string-keyed map. Encoding and decoding each build their own Json instance, and the companion's
 * factories produce fresh instances.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", Product = "tecla", ExportJarName = "api", Level = "framework")
class CommunityMediasEditFailureRet : TeclaAPIEntity() {
    
    /**
     * 失败状态码
     */
    var statusCode: String? = null

    /**
     * 失败原因
     */
    var statusDesc: String? = null

    override fun toJsonString(): String {
        val json = Json {
            ignoreUnknownKeys = true
        }
        // Kotlinx omits properties equal to their defaults unless encodeDefaults is set, so a null
        // statusCode is left out of the JSON rather than written as null.
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike the JSON form, both keys are always present here, with null values kept.
        return mapOf(
            "statusCode" to this.statusCode,
            "statusDesc" to this.statusDesc,
        )
    }
    
    
    companion object {
        fun createFromMap(data: Map<String, Any>?): CommunityMediasEditFailureRet {
            val ret = CommunityMediasEditFailureRet()

            // Null is passed as the fallback value for this key.
            ret.statusCode = TeclaUtils.getStringValueOrDefault(data, "statusCode", null)
            ret.statusDesc = TeclaUtils.getStringValueOrDefault(data, "statusDesc", null)
            return ret
        }
        
        fun transformToSelf(jsonString: String): CommunityMediasEditFailureRet? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            var ret: CommunityMediasEditFailureRet? = null
            try {
                // The nullable serializer lets the input "null" decode to a null result instead of
                // throwing, and unknown keys are skipped.
                ret = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                // Malformed input yields null
                ret = null
            }
            return ret
        }
    }
}
