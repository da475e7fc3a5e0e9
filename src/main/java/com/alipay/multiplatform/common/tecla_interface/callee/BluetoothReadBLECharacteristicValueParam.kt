/*
 * Holds the three identifiers needed to read a BLE characteristic: device, service and
 * characteristic. Instances come either from JSON via transformToSelf, which returns null on any
 * decode failure, or from a caller map via createFromMap, which throws on the first missing field.
 * checkParam repeats those non-null checks for instances built another way. toJsonString and
 * toMapData turn the fields back into outgoing data.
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

/**
 * 读取特征值 接口入参结构体
 */
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
@Serializable
class BluetoothReadBLECharacteristicValueParam : TeclaAPIEntity() {

    /**
     *  蓝牙设备id
     *  必填
     */
    var deviceId: String? = null

    /**
     * 蓝牙设备服务的uuid
     * 必填
     */
    var serviceId: String? = null

    /**
     * 蓝牙设备特征值的uuid
     * 必填
     */
    var characteristicId: String? = null

    companion object {
        /**
         * 反序列化，解析失败时返回 null
         */
        fun transformToSelf(jsonString: String): BluetoothReadBLECharacteristicValueParam? {
            // Extra JSON keys are skipped rather than rejected; absent keys leave their field
            // null, so a decoded object can still fail checkParam.
            val json = Json { ignoreUnknownKeys = true }
            return try {
                // Decoding to a nullable type lets a JSON null literal come back as null, the same
                // result as malformed input caught below.
                json.decodeFromString<BluetoothReadBLECharacteristicValueParam?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 调用端入参Map转换为结构体
         */
        fun createFromMap(args: Map<String, Any>?): BluetoothReadBLECharacteristicValueParam {
            val params = BluetoothReadBLECharacteristicValueParam()
            with(TeclaUtils) {
                // Fields are read and checked in order: deviceId, serviceId, characteristicId. A
                // map holding only serviceId therefore fails on deviceId.
                params.deviceId = args.getStringValueOrDefault("deviceId", null)
                if (params.deviceId == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")
                }

                params.serviceId = args.getStringValueOrDefault("serviceId", null)
                if (params.serviceId == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("serviceId 参数必传！")
                }

                params.characteristicId = args.getStringValueOrDefault("characteristicId", null)
                if (params.characteristicId == null) {
                    throw TeclaErrorResult.StandardError.paramsInvalid("characteristicId 参数必传！")
                }
            }
            return params
        }
    }

    /**
     * 校验参数部分
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Same order and messages as createFromMap, so both paths report the same first missing
        // field.
        if (deviceId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")
        }
        if (serviceId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("serviceId 参数必传！")
        }
        if (characteristicId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("characteristicId 参数必传！")
        }
    }

    /**
     * 转换为JSON字符串
     */
    override fun toJsonString(): String {
        val json = Json { ignoreUnknownKeys = true }
        // With default settings, fields still null are left out of the JSON instead of written as
        // null.
        return json.encodeToString(this)
    }

    /**
     * 转为Map类型数据（不支持嵌套结构体）
     */
    override fun toMapData(): Map<String, Any?> {
        // Unlike toJsonString, null fields stay in the map as null entries under the same key
        // names.
        return mapOf(
            "deviceId" to deviceId,
            "serviceId" to serviceId,
            "characteristicId" to characteristicId,
        )
    }
}
