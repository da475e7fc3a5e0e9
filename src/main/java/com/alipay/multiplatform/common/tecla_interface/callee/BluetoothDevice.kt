/*
 * Holds a Bluetooth device record with six nullable fields and converts it to and from JSON text
 * and a string-keyed map. JSON decoding ignores input keys that match no field instead of failing.
 * createFromMap and toMapData use the same six key names, so a map produced by one can be read by
 * the other.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
@Serializable
class BluetoothDevice: TeclaAPIEntity() {
    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        // Under the default encodeDefaults setting, fields still at their null default are left
        // out, so a device with only rssi = -60 encodes as {"rssi":-60}.
        return json.encodeToString(this)
    }
    var name: String? = null
    var deviceName: String? = null
    var localName: String? = null
    var deviceId: String? = null
    var rssi: Int? = null
    var advertisData: String? = null

    companion object {
        // Returns null when the string cannot be decoded.
        fun transformToSelf(jsonString: String): BluetoothDevice? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // Decoding to the nullable type lets the JSON literal null come back as null.
                json.decodeFromString<BluetoothDevice?>(jsonString)
            } catch (e: Exception) {
                // Malformed JSON or a wrongly typed value, such as rssi given as text, also ends
                // here.
                null
            }
        }
        /**
         * A new instance is returned even when the map is null; each field is read by its own key
         * with null as the fallback.
         */
        fun createFromMap(mapValue: Map<String, Any?>?): BluetoothDevice {
            val bluetoothDevice = BluetoothDevice()
            bluetoothDevice.name = TeclaUtils.getStringValueOrDefault(mapValue, "name", null)
            bluetoothDevice.deviceName = TeclaUtils.getStringValueOrDefault(mapValue, "deviceName", null)
            bluetoothDevice.localName = TeclaUtils.getStringValueOrDefault(mapValue, "localName", null)
            bluetoothDevice.deviceId = TeclaUtils.getStringValueOrDefault(mapValue, "deviceId", null)
            // rssi is the one field read through the integer helper.
            bluetoothDevice.rssi = TeclaUtils.getIntValueOrDefault(mapValue, "rssi", null)
            bluetoothDevice.advertisData = TeclaUtils.getStringValueOrDefault(mapValue, "advertisData", null)
            return bluetoothDevice
        }
    }

    override fun toMapData(): Map<String, Any?> {
        // Null fields stay as entries with null values, so the map always holds all six keys,
        // unlike the JSON form.
        return mapOf(
            "name" to name,
            "deviceName" to deviceName,
            "localName" to localName,
            "deviceId" to deviceId,
            "rssi" to rssi,
            "advertisData" to advertisData
        )
    }

}
