/*
 * Holds a single deviceId argument for a TeclaAPIEntity call and converts it between a map, JSON
 * and this object. createFromMap and checkParam both reject a null deviceId with a paramsInvalid
 * error. transformToSelf returns null instead of throwing.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "开放设备API服务", BundleName = "multiplatform-open-device-mpaas_open_device_api")
@Serializable
class BluetoothGetBLEDeviceRSSIParam : TeclaAPIEntity() {
    /**
     * Only null counts as missing, so an empty string passes both checks.
     */
    var deviceId: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (null == deviceId) {
            throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, so it does not change the encoded output.
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        return mapOf("deviceId" to this.deviceId)
    }

    companion object {
        fun createFromMap(extraData: Map<String, Any>?): BluetoothGetBLEDeviceRSSIParam {
            val obj = BluetoothGetBLEDeviceRSSIParam()
            // Passing null as the default lets the check below reject the map whenever no deviceId
            // string comes back.
            obj.deviceId = TeclaUtils.getStringValueOrDefault(extraData, "deviceId", null)
            if (null == obj.deviceId) {
                throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")
            }
            return obj
        }

        // Returns null when the JSON cannot be parsed.
        fun transformToSelf(jsonString: String): BluetoothGetBLEDeviceRSSIParam? {
            return try {
                // The nullable serializer makes a JSON literal null decode to null rather than
                // throw.
                Json {
                    ignoreUnknownKeys = true
                }.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
