/*
 * Holds a trigger as four nullable strings that are converted to and from a map and JSON text.
 * createFromMap and transformToSelf build an instance, and toMapData and toJsonString turn it back
 * using the same four key names.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
    ExportJarName = "api",
    Product = "API服务",
    Level = "base-component")
@Serializable
class MobileAixTrigger : TeclaAPIEntity() {
    var triggerId: String? = null
    var keyWord: String? = null
    var type: String? = null
    var param: String? = null


    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api",
        ExportJarName = "api",
        Product = "API服务",
        Level = "base-component")
    companion object {

        /**
         * Each field falls back to null when its key yields no string, so a partial map still
         * gives an instance.
         */
        fun createFromMap(data: Map<String, Any?>?): MobileAixTrigger {
            val mobileAIXTrigger = MobileAixTrigger()
            mobileAIXTrigger.triggerId = TeclaUtils.getStringValueOrDefault(data, "triggerId", null)
            mobileAIXTrigger.keyWord = TeclaUtils.getStringValueOrDefault(data, "keyWord", null)
            mobileAIXTrigger.type = TeclaUtils.getStringValueOrDefault(data, "type", null)
            mobileAIXTrigger.param = TeclaUtils.getStringValueOrDefault(data, "param", null)
            return mobileAIXTrigger
        }

        /**
         * Parses the JSON string; returns null when it cannot be decoded.
         */
        fun transformToSelf(jsonString: String): MobileAixTrigger? {
            // Extra JSON keys are skipped instead of failing the decode. A new Json instance is
            // built on each call.
            val json = Json {
                ignoreUnknownKeys = true
            }
            // Malformed text makes decoding throw, and that becomes null. Because the target type
            // is nullable, the input "null" also returns null.
            return try {
                json.decodeFromString<MobileAixTrigger?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }


    override fun toJsonString(): String {
        // Fields that are still null match their defaults, so the encoder leaves them out of the
        // output.
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(serializer(),this)
    }

    /**
     * 转换会Map
     * @return Map<String, Any?>
     */
    override fun toMapData(): Map<String, Any?> {
        // These keys match the ones createFromMap reads, so the map round-trips, and null values
        // stay as entries.
        return mapOf(
            Pair("triggerId", triggerId),
            Pair("keyWord", keyWord),
            Pair("type", type),
            Pair("param", param)
        )
    }
}
