/*
 * Holds one optional password string and converts it to and from JSON text and to and from a
 * string-keyed map, with the map form using the single key "password" in both directions.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
public class WifiEncryptAlipayWifiPasswordResult : TeclaAPIEntity() {
    /**
     * Stays null until createFromMap, a JSON decode or a caller sets it.
     */
    public var password: String? = null

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    public companion object {
        public fun createFromMap(map: Map<String, Any?>): WifiEncryptAlipayWifiPasswordResult {
            val self = WifiEncryptAlipayWifiPasswordResult()
            // Passes null as the default to the helper, so this call can leave the password null.
            self.password = TeclaUtils.getStringValueOrDefault(map, "password", null);
            return self
        }

        // Returns null when the string cannot be parsed.
        public fun transformToSelf(jsonString: String): WifiEncryptAlipayWifiPasswordResult? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // Because the type argument is nullable, the JSON literal null decodes to a null
                // result without throwing. Malformed text or a wrongly typed field throws and
                // reaches the catch.
                json.decodeFromString<WifiEncryptAlipayWifiPasswordResult?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toMapData(): Map<String, Any?> {
        // Uses the same key that createFromMap reads, so passing this map back to createFromMap
        // gives the same password, null included.
        return mapOf("password" to password)
    }

}
