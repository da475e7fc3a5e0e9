/*
 * Carries the deviceId argument for a BLE service lookup and converts it between map, JSON and
 * object forms. createFromMap builds an instance from a loose map and rejects a missing deviceId,
 * transformToSelf decodes JSON without that check, and toJsonString and toMapData write the field
 * back out.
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
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "开放设备API服务")
class BluetoothGetBLEDeviceServicesParam: TeclaAPIEntity() {
    var deviceId: String? = null

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        // Instances from transformToSelf skip createFromMap's check, so this is where a null
        // deviceId from JSON gets rejected.
        if (deviceId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // ignoreUnknownKeys only affects decoding, so it changes nothing for this encode.
        return Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
    }

    companion object {
        fun createFromMap(params:Map<String, Any>): BluetoothGetBLEDeviceServicesParam {
            val param = BluetoothGetBLEDeviceServicesParam()
            // Null is passed as the default so the check below can reject an absent value.
            param.deviceId = TeclaUtils.getStringValueOrDefault(params,"deviceId",null)
            if (param.deviceId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")
            }
            return param
        }

        fun transformToSelf(jsonString:String): BluetoothGetBLEDeviceServicesParam? {
            val json = Json { ignoreUnknownKeys = true }
            // Malformed JSON yields null instead of an exception
            return try {
                // The nullable serializer lets a JSON literal null decode to null, so a null
                // result may mean that or a parse failure.
                json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toMapData(): Map<String, Any?> {
        // The key stays even when deviceId is null.
        return mapOf(
            "deviceId" to deviceId
        )
    }
}
