/*
 * Holds the parameters for writing a value to a Bluetooth LE characteristic. createFromMap builds
 * it from a loosely typed map and rejects missing fields as it reads them. transformToSelf decodes
 * it from JSON with no field checks, so checkParam is where required fields are enforced for such
 * objects. toJsonString and toMapData turn it back into JSON or a map.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
class BluetoothWriteBLECharacteristicValueParam : TeclaAPIEntity() {

    companion object {
        /**
         * Fields are read in order and the first absent one throws, so a map missing both deviceId
         * and value reports only deviceId.
         */
        fun createFromMap(map: Map<String, Any?>?): BluetoothWriteBLECharacteristicValueParam {
            val entity = BluetoothWriteBLECharacteristicValueParam()
            entity.deviceId = TeclaUtils.getStringValueOrDefault(map, "deviceId", null)
                ?: throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")
            entity.serviceId = TeclaUtils.getStringValueOrDefault(map, "serviceId", null)
                ?: throw TeclaErrorResult.StandardError.paramsInvalid("serviceId 参数必传！")
            entity.characteristicId =
                TeclaUtils.getStringValueOrDefault(map, "characteristicId", null)
                    ?: throw TeclaErrorResult.StandardError.paramsInvalid("characteristicId 参数必传！")
            entity.value = TeclaUtils.getStringValueOrDefault(map, "value", null)
                ?: throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
            // type is optional and is not rejected here; its raw string, possibly null, goes
            // straight to BluetoothWriteType.cast2Enum.
            entity.type = BluetoothWriteType.cast2Enum(
                TeclaUtils.getStringValueOrDefault(map, "type", null)
            )
            return entity
        }

        /**
         * The nullable serializer lets the JSON literal null decode to null, so a caller cannot
         * tell that case from a decoding failure.
         */
        fun transformToSelf(jsonString: String): BluetoothWriteBLECharacteristicValueParam? {
            val json = Json { encodeDefaults = true }
            // Malformed input yields null instead of an exception
            return try {
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * 蓝⽛设备 id
     */
    var deviceId: String? = null

    /**
     * 蓝⽛特征值所在服务的 uuid
     */
    var serviceId: String? = null

    /**
     * 蓝⽛特征值的 uuid
     */
    var characteristicId: String? = null

    var value: String? = null

    /**
     * 说明: 是否为数据分包，或者为 response
     */
    var type: BluetoothWriteType? = null

    /**
     * Uses the same field order and messages as createFromMap and leaves type optional; only null
     * is tested, so an empty string passes.
     */
    override fun checkParam() {
        if (deviceId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")
        }
        if (serviceId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("serviceId 参数必传！")
        }
        if (characteristicId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("characteristicId 参数必传！")
        }
        if (value == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("value 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // With encodeDefaults on, fields still null are written out, for example "type":null,
        // instead of being left out.
        return Json { encodeDefaults = true }.encodeToString(
            serializer(), this
        )
    }


    /**
     * Null fields stay as null entries, and type is stored as the enum object itself rather than a
     * string.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "deviceId" to deviceId,
            "serviceId" to serviceId,
            "characteristicId" to characteristicId,
            "value" to value,
            "type" to type
        )
    }
}
