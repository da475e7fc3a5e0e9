/*
 * Holds an optional success flag and converts it to and from JSON text, with unknown keys ignored,
 * and to and from a map under the key "success".
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.Json as b
import kotlinx.serialization.Serializable as q

@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
@q
class WifiStartWifiForJsApiRet : TeclaAPIEntity() {

    /**
     * This field is encoded and decoded through TeclaBooleanIntAsBoolSerializer rather than the
     * default Boolean serializer, and it stays null until it is set or decoded.
     */
    @q(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    override fun toJsonString(): String {
        val format = b {
            this.ignoreUnknownKeys = true
        }
        format.serializersModule
        return format.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "success" to this.success
        )
    }

    companion object {
        /**
         * Returns null in two cases: when the text is the JSON literal null, which the nullable
         * serializer accepts, and when decoding throws. Callers cannot tell these two cases apart.
         */
        fun transformToSelf(jsonString: String): WifiStartWifiForJsApiRet? {
            val format = b {
                this.ignoreUnknownKeys = true
            }
            return try {
                format.serializersModule
                format.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(inputMap: Map<String, Any?>): WifiStartWifiForJsApiRet {
            return WifiStartWifiForJsApiRet().apply {
                // The default passed here is null, so the field is left null when the lookup falls
                // back to that default.
                success = TeclaUtils.getBooleanValueOrDefault(inputMap, "success", null)
            }
        }
    }
}
