/*
 * Holds the connection parameters, a required deviceId and a timeout, and converts them between a
 * JSON string, a map and the object. The companion builds instances from JSON, returning null when
 * decoding fails, or from a map, throwing when deviceId is absent. For instances built any other
 * way, checkParam repeats that deviceId check.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.json.JsonBuilder as f_2
import kotlinx.serialization.Serializable as q

@q
@MpaasClassInfo(BundleName="multiplatform-open-device-mpaas_open_device_api", ExportJarName="api", Level="base-component", Product="开放设备API服务")
class BluetoothConnectBLEDeviceParam : TeclaAPIEntity() {

    @MpaasClassInfo(BundleName="multiplatform-open-device-mpaas_open_device_api", ExportJarName="api", Level="base-component", Product="开放设备API服务")
    companion object {
        fun transformToSelf(jsonString: String): BluetoothConnectBLEDeviceParam? {
            var self: BluetoothConnectBLEDeviceParam? = null
            // Json that ignores unknown keys
            val json = Json { ignoreUnknownKeys = true }
            try {
                // Any exception, such as malformed JSON or a wrong value type, is swallowed, so
                // callers get null both for a JSON null and for bad input.
                self = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
            }
            return self
        }

        fun createFromMap(paramsMap: Map<String, Any?>): BluetoothConnectBLEDeviceParam {
            return BluetoothConnectBLEDeviceParam().apply {
                deviceId = TeclaUtils.getStringValueOrDefault(paramsMap, "deviceId", null)
                if (deviceId == null) throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")
                // A missing timeout falls back to 10000, the same as the field's default.
                timeout = TeclaUtils.getLongValueOrDefault(paramsMap, "timeout", 10000L)
            }
        }
    }

    var deviceId: String? = null

    // 连接超时时间，不传默认是 10s
    var timeout: Long? = 10000L

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (deviceId == null) throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")
    }

    override fun toJsonString(): String {
        // Json that ignores unknown keys
        val json = Json { ignoreUnknownKeys = true }
        // ignoreUnknownKeys only affects decoding, so here it changes nothing.
        return json.encodeToString(serializer(), this)
    }

    /**
     * The keys match those createFromMap reads, so this map can be fed back into it.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            Pair("deviceId", deviceId),
            Pair("timeout", timeout)
        )
    }
}
