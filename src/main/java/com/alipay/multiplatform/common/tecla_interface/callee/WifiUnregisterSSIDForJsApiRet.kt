/*
 * Carries the result of unregistering a Wi-Fi SSID as one nullable success flag, and converts it
 * to JSON text, to a map, and back from either form. Both JSON paths build a Json instance that
 * ignores unknown keys, while createFromMap reads the flag through TeclaUtils.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@MpaasClassInfo(ExportJarName = "api", Product = "开放设备API服务", Level = "base-component", BundleName = "multiplatform-open-device-mpaas_open_device_api")
@Serializable
class WifiUnregisterSSIDForJsApiRet : TeclaAPIEntity() {
    /**
     * Encoded and decoded through TeclaBooleanIntAsBoolSerializer rather than the default Boolean
     * serializer; stays null until set.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var success: Boolean? = null

    override fun toJsonString(): String {
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "success" to success,
        )
    }

    companion object {
        fun createFromMap(map: Map<String, Any?>): WifiUnregisterSSIDForJsApiRet {
            return WifiUnregisterSSIDForJsApiRet().apply {
                // Null is passed as the fallback, so the flag is left unset instead of defaulting
                // to false.
                success = TeclaUtils.getBooleanValueOrDefault(map, "success", null)
            }
        }

        // Returns null when the string cannot be decoded.
        fun transformToSelf(jsonString: String): WifiUnregisterSSIDForJsApiRet? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            return try {
                // The nullable serializer lets a JSON literal null decode to null rather than
                // throwing.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
