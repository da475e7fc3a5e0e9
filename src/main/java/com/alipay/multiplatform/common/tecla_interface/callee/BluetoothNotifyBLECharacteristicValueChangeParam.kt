/*
 * Holds the arguments for switching BLE characteristic value-change notifications on or off, and
 * converts them between JSON, plain maps and this object. transformToSelf builds an instance from
 * JSON and returns null on failure, while createFromMap builds one from a map and throws when an
 * id is missing. checkParam enforces the three required ids. toMapData and toJsonString export the
 * fields back out.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlin.jvm.Throws

/**
 * 开启/关闭蓝牙特征值变化通知的参数
 */
@Serializable
class BluetoothNotifyBLECharacteristicValueChangeParam : TeclaAPIEntity() {

    //蓝牙设备 ID
    var deviceId: String? = null

    // 蓝牙特征所属 serviceId。
    var serviceId: String? = null

    //蓝牙特征值的 uuid
    var characteristicId: String? = null

    //配置通知类型 ID，默认：00002902-0000-1000-8000-00805f9b34fb
    var descriptorId: String? = "00002902-0000-1000-8000-00805f9b34fb"

    //true：启用 notify 监听 false：停用 notify 监听
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var state: Boolean? = true

    /**
     * Checks deviceId, then serviceId, then characteristicId, and throws on the first null one.
     * descriptorId and state are not checked, so nulls there pass.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        deviceId
            ?: throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")

        serviceId
            ?: throw TeclaErrorResult.StandardError.paramsInvalid("serviceId 参数必传！")

        characteristicId
            ?: throw TeclaErrorResult.StandardError.paramsInvalid("characteristicId 参数必传！")
    }

    /**
     * Keys match the property names, and null values are kept as entries rather than dropped.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "deviceId" to deviceId,
            "serviceId" to serviceId,
            "characteristicId" to characteristicId,
            "descriptorId" to descriptorId,
            "state" to state
        )
    }

    override fun toJsonString(): String {
        // encodeDefaults makes descriptorId and state appear in the output even when they still
        // hold their initial values.
        val json = Json { encodeDefaults = true }
        return json.encodeToString(serializer(), this)
    }

    companion object {

        //字符串转本类型对象，解析失败时返回 null
        fun transformToSelf(jsonString: String): BluetoothNotifyBLECharacteristicValueChangeParam? {
            val json = Json { encodeDefaults = true }
            val self = try {
                // Decoding does not call checkParam, so the result can still lack the required
                // ids. Any exception, such as malformed JSON or an unknown key under default Json
                // settings, becomes null.
                json.decodeFromString<BluetoothNotifyBLECharacteristicValueChangeParam?>(jsonString)
            } catch (e: Exception) {
                null
            }
            return self
        }

        fun createFromMap(param: Map<String, Any>): BluetoothNotifyBLECharacteristicValueChangeParam {
            val self = BluetoothNotifyBLECharacteristicValueChangeParam()
            self.apply {
                deviceId = TeclaUtils.getStringValueOrDefault(param, "deviceId", null)
                // Validation happens while filling fields. A map holding only deviceId fails at
                // serviceId.
                deviceId ?: throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")

                serviceId = TeclaUtils.getStringValueOrDefault(param, "serviceId", null)
                serviceId ?: throw TeclaErrorResult.StandardError.paramsInvalid("serviceId 参数必传！")

                characteristicId = TeclaUtils.getStringValueOrDefault(param, "characteristicId", null)
                characteristicId ?: throw TeclaErrorResult.StandardError.paramsInvalid("characteristicId 参数必传！")

                // Passes the same default UUID and state as the field initializers.
                descriptorId= TeclaUtils.getStringValueOrDefault(param, "descriptorId", "00002902-0000-1000-8000-00805f9b34fb")
                state= TeclaUtils.getBooleanValueOrDefault(param, "state", true)
            }

            return self
        }
    }
}
