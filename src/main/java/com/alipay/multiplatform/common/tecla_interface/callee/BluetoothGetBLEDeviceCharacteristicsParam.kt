/*
 * Holds the device id and service UUID for a Bluetooth characteristic lookup, and moves them
 * between a loose map, JSON and an output map. createFromMap reads both values and throws at once
 * if either is null. transformToSelf decodes JSON without validating, so callers must run
 * checkParam afterwards. toJsonString and toMapData export both fields, nulls included.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult.StandardError
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * @Description : Bluetooth.getBLEDeviceCharacteristics 接口入参类
 */

@MpaasClassInfo(
    BundleName = "multiplatform-open-device-mpaas_open_device_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "开放设备API服务"
)
@Serializable
class BluetoothGetBLEDeviceCharacteristicsParam() : TeclaAPIEntity() {

    companion object {
        /**
         * deviceId is checked before serviceId is read, so a map lacking both keys reports only
         * the deviceId error.
         */
        fun createFromMap(map: Map<String, Any>): BluetoothGetBLEDeviceCharacteristicsParam {
            val model = BluetoothGetBLEDeviceCharacteristicsParam()

            model.deviceId = TeclaUtils.getStringValueOrDefault(map, "deviceId", null)
            if (model.deviceId == null) {
                throw StandardError.paramsInvalid("deviceId 参数必传！")
            }

            model.serviceId = TeclaUtils.getStringValueOrDefault(map, "serviceId", null)
            if (model.serviceId == null) {
                throw StandardError.paramsInvalid("serviceId 参数必传！")
            }

            return model
        }



        /**
        * 解析失败时返回 null
        * */
        fun transformToSelf(jsonString: String): BluetoothGetBLEDeviceCharacteristicsParam? {
            var apiModel: BluetoothGetBLEDeviceCharacteristicsParam? = null
            val json = Json {
                encodeDefaults = true
                ignoreUnknownKeys = true
            }
            try {
                // Unknown keys are ignored; any other decode failure is
                // swallowed and yields null. Decoding never runs checkParam, so missing ids stay
                // null here.
                apiModel = json.decodeFromString<BluetoothGetBLEDeviceCharacteristicsParam?>(jsonString)
            } catch (e: Exception) {

            }
            return apiModel
        }
    }

    // 蓝牙设备id
    var deviceId: String? = null
    // 蓝牙服务uuid
    var serviceId: String? = null

    /**
     * This uses the same order as createFromMap, so deviceId is reported first. Only null is
     * rejected; an empty string passes.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (deviceId == null) {
            throw StandardError.paramsInvalid("deviceId 参数必传！")
        }

        if (serviceId == null) {
            throw StandardError.paramsInvalid("serviceId 参数必传！")
        }
    }

    public override fun toJsonString(): String {
        // With encodeDefaults set, fields still at their null default are written as explicit
        // nulls instead of being dropped, so both keys always appear.
        val json = Json {
            encodeDefaults = true
        }
        return json.encodeToString(this)
    }

    /**
     * Both keys are always present, and their values may be null if checkParam was never run.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "deviceId" to this.deviceId,
            "serviceId" to this.serviceId
        )
    }
}
