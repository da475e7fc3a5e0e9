/*
 * Carries one Wi-Fi network's SSID, BSSID, secure flag and signal strength as a serializable
 * entity. Instances convert to a key map or to JSON text, and the companion factories build them
 * back from JSON or from a map. Both directions use the same four keys, so a map from toMapData
 * can be passed to createFromMap.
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

@MpaasClassInfo(
    BundleName = "multiplatform-open-device-mpaas_open_device_api",
    ExportJarName = "api",
    Product = "开放设备API服务",
    Level = "base-component"
)
@Serializable
class WifiObject : TeclaAPIEntity() {
    var SSID: String? = null
    var BSSID: String? = null
    /**
     * Encoded and decoded through TeclaBooleanIntAsBoolSerializer rather than the default Boolean
     * serializer.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var secure: Boolean? = null
    var signalStrength: Double? = null

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "SSID" to this.SSID,
            "BSSID" to this.BSSID,
            "secure" to this.secure,
            "signalStrength" to this.signalStrength
        )
    }

    override fun toJsonString(): String {
        return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
    }

    companion object {
        // Returns null when the string cannot be parsed.
        fun transformToSelf(jsonString: String): WifiObject? {
            val json = Json { ignoreUnknownKeys = true }
            return try{
                // The nullable serializer makes a JSON literal null decode to null, and
                // ignoreUnknownKeys lets extra keys through instead of throwing.
                json.decodeFromString(serializer().nullable, jsonString)
            }catch (e: Exception) {
                null
            }
        }

        fun createFromMap(data: Map<String, Any?>?): WifiObject {
            val ret = WifiObject()
            // Each lookup passes null as its default argument, which matches the fields' initial
            // values.
            ret.SSID = TeclaUtils.getStringValueOrDefault(data, "SSID", null)
            ret.BSSID = TeclaUtils.getStringValueOrDefault(data, "BSSID", null)
            ret.secure = TeclaUtils.getBooleanValueOrDefault(data, "secure", null)
            ret.signalStrength = TeclaUtils.getDoubleValueOrDefault(data, "signalStrength", null)
            return ret
        }
    }
}
