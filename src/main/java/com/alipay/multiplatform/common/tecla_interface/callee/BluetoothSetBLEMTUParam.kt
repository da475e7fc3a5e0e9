/*
 * Holds the two inputs for setting a Bluetooth LE MTU, a device id and a desired MTU, and converts
 * them between a loosely typed map, a JSON string and the object itself. The map factory and
 * checkParam reject a missing deviceId before a missing mtu, so the first absent field picks the
 * error. JSON decoding and encoding each build a fresh Json that ignores unknown keys.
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

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
class BluetoothSetBLEMTUParam : TeclaAPIEntity() {
    companion object {

        /**
         * 通过Map解析出入参实例
         * 如果校验失败，抛出異常
         */
        fun createFromMap(map: Map<String, Any?>): BluetoothSetBLEMTUParam {
            val params = BluetoothSetBLEMTUParam()
            // A null default lets the check below catch a missing key instead of filling in a
            // value.
            params.deviceId = TeclaUtils.getStringValueOrDefault(map, "deviceId", null)
            if (params.deviceId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")
            }
            // Only presence is checked; any integer, such as 0 or a negative one, is accepted.
            params.mtu = TeclaUtils.getIntValueOrDefault(map, "mtu", null)
            if (params.mtu == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("mtu 参数必传！")
            }
            return params
        }

        /** 解析JSON字符串，解析失败时返回null */
        fun transformToSelf(jsonString: String): BluetoothSetBLEMTUParam? {
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // Decoding into a nullable type means the JSON literal null also yields null,
                // without an exception.
                json.decodeFromString<BluetoothSetBLEMTUParam?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /** 设备ID  */
    var deviceId: String? = null

    /** 期望的MTU  */
    var mtu: Int? = null

    /**
     * 校验参数，不合法时抛出异常
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (deviceId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")
        } else if (mtu == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("mtu 参数必传！")
        }
    }

    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Both keys are always present, holding null when unset, so the map can be fed back into
        // createFromMap.
        return mapOf("deviceId" to deviceId, "mtu" to mtu)
    }
}
