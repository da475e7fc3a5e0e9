/*
 * Carries the parameters for a Bluetooth device-discovery start call and moves them between a
 * loose key/value map, JSON text and a typed object. createFromMap reads each field through
 * TeclaUtils and turns a failed services conversion into a paramsInvalid error. transformToSelf
 * and toJsonString use the same kotlinx JSON settings, checkParam re-checks services, and
 * toMapData writes the fields back under the keys createFromMap reads.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Bluetooth.startBluetoothDevicesDiscovery 的参数
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
class BluetoothStartBluetoothDevicesDiscoveryParam : TeclaAPIEntity() {

    companion object {
        fun createFromMap(data: Map<String, Any?>?): BluetoothStartBluetoothDevicesDiscoveryParam {

            val sResult = BluetoothStartBluetoothDevicesDiscoveryParam()

            // Both scalar lookups pass null as the default, so a missing key leaves the field
            // null.
            sResult.allowDuplicatesKey = TeclaUtils.getBooleanValueOrDefault(data, "allowDuplicatesKey", null)

            sResult.interval = TeclaUtils.getLongValueOrDefault(data, "interval", null)

            try {
                // The list is converted at nesting depth 1 and each element is cast to String. A
                // TeclaErrorResult raised by the helpers is rethrown unchanged; any other
                // exception, such as a failed cast, becomes paramsInvalid.
                sResult.services = TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "services", null), 1) {
                    TeclaUtils.convertPrimaryType(it, "String") as String
                } as List<String>?
            } catch (e: Exception) {
                throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("services 参数类型错误， 必须是 List<String>? 类型！")
            }

            return sResult
        }

        fun transformToSelf(jsonString: String): BluetoothStartBluetoothDevicesDiscoveryParam? {
            // With encodeDefaults on, fields still at their default of null are written out rather
            // than omitted.
            val jsonSerializer = Json {
                this.encodeDefaults = true
            }
            var ret: BluetoothStartBluetoothDevicesDiscoveryParam? = null
            // Decode errors are swallowed, so malformed JSON and the literal "null" both come back
            // as null.
            try {
                ret = jsonSerializer.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {

            }
            return ret
        }
    }

    /**
     * 是否允许重复上报同一设备。
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var allowDuplicatesKey:  Boolean? = null;

    /**
     * 上报设备的间隔。
     */
    var interval:  Long? = null;

    /**
     * 要搜索的蓝牙设备主 service 的 uuid 列表。
     */
    var services:  List<String>? = null;


    override fun toJsonString (): String {
        val jsonSerializer = Json {
            this.encodeDefaults = true
        }
        return jsonSerializer.encodeToString(serializer(), this)
    }


    override fun checkParam () {
        try {
            // The element mapper returns each item unchanged, so only the helper's own checks can
            // fail here, with the same error mapping as createFromMap.
            TeclaUtils.convertInnerType(this.services, 1) { it }
        } catch (e: Exception) {
            throw if (e is TeclaErrorResult) e else TeclaErrorResult.StandardError.paramsInvalid("services 参数类型错误， 必须是 List<String>? 类型！")
        }
    }

    override fun toMapData(): Map<String, Any?> {
        // Null fields stay in the map as entries with null values.
        return mapOf(

            "allowDuplicatesKey" to this.allowDuplicatesKey,

            "interval" to this.interval,

            "services" to this.services,

        )
    }
}
