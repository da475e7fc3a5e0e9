/*
 * Models which operations a BLE characteristic supports as six nullable Boolean flags, each
 * serialized through TeclaBooleanIntAsBoolSerializer. Instances come in from JSON via
 * transformToSelf or from a map via createFromMap, and go out through toJsonString or toMapData.
 * All four paths use the same six key names, so map output can be passed back into createFromMap.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(
    ExportJarName = "api",
    Level = "base-component",
    BundleName = "multiplatform-open-device-mpaas_open_device_api",
    Product = "开放设备API服务"
)
class BluetoothBLEDeviceCharacteristicProperties: TeclaAPIEntity() {

    /**
     * 蓝牙特征值是否支持读
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var read: Boolean? = null

    /**
     * 蓝牙特征值是否支持写
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var write: Boolean? = null

    /**
     * Every flag defaults to null, so null marks a value that was never supplied rather than
     * false.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var notify: Boolean? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var indicate: Boolean? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var writeDefault: Boolean? = null

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var writeNoResponse: Boolean? = null

    override fun toJsonString(): String {
        // A fresh Json is built on each call; with encodeDefaults off, flags still null are left
        // out of the output, and ignoreUnknownKeys only matters when decoding.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike the JSON output, null flags stay in this map as entries with null values.
        return mapOf(
            "read" to read,
            "write" to write,
            "notify" to notify,
            "indicate" to indicate,
            "writeDefault" to writeDefault,
            "writeNoResponse" to writeNoResponse
        )
    }

    companion object {

        fun transformToSelf(jsonString: String): BluetoothBLEDeviceCharacteristicProperties? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // Unknown keys are skipped, and any decoding exception, such as malformed JSON,
                // yields null instead of propagating.
                return json.decodeFromString(jsonString)
            } catch (e: Exception) {
                return null
            }
        }

        fun createFromMap(data: Map<String, Any>?): BluetoothBLEDeviceCharacteristicProperties {
            // A null data map is not checked here but handed to TeclaUtils for each key.
            val dataObj = BluetoothBLEDeviceCharacteristicProperties()
            // Null is passed as the fallback for each key, so no flag is forced to false.
            dataObj.read = TeclaUtils.getBooleanValueOrDefault(data, "read", null)
            dataObj.write = TeclaUtils.getBooleanValueOrDefault(data, "write", null)
            dataObj.notify = TeclaUtils.getBooleanValueOrDefault(data, "notify", null)
            dataObj.indicate = TeclaUtils.getBooleanValueOrDefault(data, "indicate", null)
            dataObj.writeDefault = TeclaUtils.getBooleanValueOrDefault(data, "writeDefault", null)
            dataObj.writeNoResponse = TeclaUtils.getBooleanValueOrDefault(data, "writeNoResponse", null)
            return dataObj
        }

    }

}
