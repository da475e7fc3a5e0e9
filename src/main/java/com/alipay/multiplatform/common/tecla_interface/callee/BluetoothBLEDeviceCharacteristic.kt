/*
 * Holds one BLE characteristic's ids, value and nested properties, and converts it to JSON or a
 * map and back. createFromMap fills each field from a loosely typed map, while transformToSelf
 * decodes JSON that may carry extra keys.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "开放设备API服务", BundleName = "multiplatform-open-device-mpaas_open_device_api")
@Serializable
class BluetoothBLEDeviceCharacteristic : TeclaAPIEntity() {

    var characteristicId: String? = null
    var serviceId: String? = null
    var value: String? = null
    var properties: BluetoothBLEDeviceCharacteristicProperties? = null

    /**
     * Fields still at their null default are left out of the output, because this Json keeps
     * encodeDefaults off.
     */
    override fun toJsonString(): String = Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)

    /**
     * properties goes in as the nested object itself, not as a map.
     */
    override fun toMapData(): Map<String, Any?>? {
        return mapOf(
            "characteristicId" to characteristicId,
            "serviceId" to serviceId,
            "value" to value,
            "properties" to properties
        )
    }

    companion object {
        fun createFromMap(valueMap: Map<String, Any?>?): BluetoothBLEDeviceCharacteristic {
            val obj = BluetoothBLEDeviceCharacteristic()
            obj.characteristicId = TeclaUtils.getStringValueOrDefault(valueMap,"characteristicId", null)
            obj.serviceId = TeclaUtils.getStringValueOrDefault(valueMap,"serviceId", null)
            obj.value = TeclaUtils.getStringValueOrDefault(valueMap,"value", null)
            // A null map or a missing key leaves properties null; otherwise the nested factory
            // gets whatever the map lookup returns, falling back to null.
            obj.properties = valueMap?.let { if (it.containsKey("properties")) BluetoothBLEDeviceCharacteristicProperties.createFromMap(TeclaUtils.getMapValueOrDefault(valueMap,"properties", null)) else null }
            return obj
        }

        // Returns null when the JSON cannot be parsed.
        fun transformToSelf(jsonString: String): BluetoothBLEDeviceCharacteristic? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // The nullable serializer also makes the JSON literal null decode to null,
                // alongside parse failures.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }

    }

}
