/*
 * Holds a BLE device's authorization and power status and converts it between map, JSON and object
 * forms. createFromMap reads string values from a map and turns them into enums through cast2Enum,
 * while transformToSelf decodes JSON and returns null on any failure. toJsonString and toMapData
 * go the other way.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * @Description: BLE设备状态信息
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
class BluetoothBLEDeviceStatus : TeclaAPIEntity() {

    var authStatus: BluetoothAuthStatus? = null
    var powerStatus: BluetoothPowerStatus? = null


    companion object {

        fun createFromMap(data: Map<String, Any?>): BluetoothBLEDeviceStatus {


            return BluetoothBLEDeviceStatus().apply {
                // A missing key passes null as the default into cast2Enum.
                this.authStatus = BluetoothAuthStatus.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "authStatus", null))
                this.powerStatus = BluetoothPowerStatus.cast2Enum(TeclaUtils.getStringValueOrDefault(data, "powerStatus", null))

            }
        }

        fun transformToSelf(jsonString: String): BluetoothBLEDeviceStatus? {
            // With ignoreUnknownKeys, JSON carrying extra fields still decodes instead of
            // throwing.
            val kotlinJson = Json(from = Json) {
                ignoreUnknownKeys = true
            }
            return try {
                val value = kotlinJson.decodeFromString<BluetoothBLEDeviceStatus?>(jsonString)
                value
            } catch (throwable: Exception) {
                null
            }

        }
    }


    override fun toJsonString(): String {
        val json = Json(from = Json) {
            ignoreUnknownKeys = true
        }
        val jsonString = json.encodeToString(BluetoothBLEDeviceStatus.serializer(), this)
        return jsonString
    }

    override fun toMapData(): Map<String, Any?> {
        // Values are the enum objects themselves, not the strings that createFromMap reads.
        return mapOf(
            "authStatus" to authStatus,
            "powerStatus" to powerStatus
        )
    }

}
