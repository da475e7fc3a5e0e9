/*
 * Carries one Bluetooth LE characteristic's device, service and characteristic identifiers plus
 * its value, converting between JSON text, a string-keyed map and this object. JSON goes through
 * kotlinx.serialization, while the map conversions use fixed keys that match the property names.
 * No call order is required, and every field may stay null.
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
@MpaasClassInfo(
    Product = "开放设备API服务",
    ExportJarName = "api",
    Level = "base-component",
    BundleName = "multiplatform-open-device-mpaas_open_device_api"
)
class BluetoothBLECharacteristic : TeclaAPIEntity() {

    var deviceId: String? = null
    var serviceId: String? = null
    var characteristicId: String? = null
    var value: String? = null

    override fun toJsonString(): String {
        // A fresh Json is built per call; ignoreUnknownKeys only affects decoding, so output is
        // the plain serialized form.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "deviceId" to deviceId,
            "serviceId" to serviceId,
            "characteristicId" to characteristicId,
            "value" to value
        )
    }

    companion object {

        fun transformToSelf(jsonString: String): BluetoothBLECharacteristic? {
            // Malformed input yields null instead of an exception
            return try {
                // Decoding to a nullable type lets a JSON null literal return null, and unknown
                // keys are skipped instead of failing.
                Json { ignoreUnknownKeys = true }.decodeFromString<BluetoothBLECharacteristic?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(
            map: Map<String, Any?>
        ): BluetoothBLECharacteristic {

            val characteristic = BluetoothBLECharacteristic()
            // These keys mirror toMapData, so its output feeds back here for all four fields.
            characteristic.deviceId = TeclaUtils.getStringValueOrDefault(map, "deviceId", null)
            characteristic.serviceId = TeclaUtils.getStringValueOrDefault(map, "serviceId", null)
            characteristic.characteristicId = TeclaUtils.getStringValueOrDefault(map, "characteristicId", null)
            characteristic.value = TeclaUtils.getStringValueOrDefault(map, "value", null)
            return characteristic
        }
    }
}
