/*
 * Carries the device identifier for a Bluetooth LE disconnect call and moves it between a Kotlin
 * object, a key-value map and JSON text. A map-built instance is checked at once, while a
 * JSON-decoded one is not, so callers should run checkParam on decoded instances before use.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "开放设备API服务", BundleName = "multiplatform-open-device-mpaas_open_device_api")
@Serializable
class BluetoothDisconnectBLEDeviceParam : TeclaAPIEntity() {

    // deviceId
    var deviceId: String? = null

    /**
     * Rejects only a null deviceId, so an empty string passes.
     */
    override fun checkParam() {
        if (null == deviceId) {
            throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // ignoreUnknownKeys affects only decoding, so the encoded output is plain JSON of
        // deviceId.
        return Json { ignoreUnknownKeys = true }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf("deviceId" to this.deviceId)
    }

    companion object {
        fun createFromMap(map: Map<String, Any?>?): BluetoothDisconnectBLEDeviceParam {
            return BluetoothDisconnectBLEDeviceParam().apply {
                this.deviceId = TeclaUtils.getStringValueOrDefault(map, "deviceId", null)
                // Same rule as checkParam, so an instance returned from here never holds a null
                // deviceId.
                if (null == this.deviceId) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")
                }
            }
        }

        fun transformToSelf(jsonString: String): BluetoothDisconnectBLEDeviceParam? {
            val json = Json { ignoreUnknownKeys = true }
            var ret: BluetoothDisconnectBLEDeviceParam? = null
            try {
                // Decoding skips checkParam: input "{}" yields an instance whose deviceId is null
                // rather than an error.
                ret = json.decodeFromString<BluetoothDisconnectBLEDeviceParam?>(jsonString)
            } catch (ex: Exception) {
                // malformed input yields null
            }
            return ret
        }
    }

}
