/*
 * Holds three optional string fields and converts them between an object, a JSON string and a
 * string-keyed map. toJsonString and transformToSelf form the JSON round trip, while toMapData and
 * createFromMap form the map round trip with the same three keys, so renaming a field means
 * updating every method.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
class PromotionCheckAndShowCdpViewRes : TeclaAPIEntity() {

    var hasShown: String? = null
    var spaceCode: String? = null
    var success: String? = null

    override fun toJsonString(): String {
        val jsonConfig = Json {
            // Because every field defaults to null, enabling encodeDefaults makes unset fields
            // appear as explicit nulls instead of being omitted.
            encodeDefaults = true
        }
        return jsonConfig.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        map.put("hasShown", this.hasShown)
        map.put("spaceCode", this.spaceCode)
        map.put("success", this.success)
        return map
    }

    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
    companion object {
        fun createFromMap(data: Map<String, Any>): PromotionCheckAndShowCdpViewRes {
            val base = PromotionCheckAndShowCdpViewRes()
            // Null is passed as the fallback, so each field stays null when the helper yields no
            // value for its key.
            base.hasShown = TeclaUtils.getStringValueOrDefault(data, "hasShown", null)
            base.spaceCode = TeclaUtils.getStringValueOrDefault(data, "spaceCode", null)
            base.success = TeclaUtils.getStringValueOrDefault(data, "success", null)
            return base
        }

        fun transformToSelf(jsonString: String): PromotionCheckAndShowCdpViewRes? {
            return try {
                val jsonConfig = Json {
                    encodeDefaults = true
                }
                // The nullable serializer turns a JSON literal null into a null result. Malformed
                // text or unknown keys throw under this default configuration and are caught, so
                // they also return null.
                return jsonConfig.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
