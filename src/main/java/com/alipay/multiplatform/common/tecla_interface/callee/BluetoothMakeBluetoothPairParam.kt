/*
 * Carries a device id, optional pin and timeout for a Bluetooth pairing call, and converts them
 * between JSON, a key-value map and this object. transformToSelf builds it from JSON and returns
 * null on any decode failure. createFromMap builds it from a map and throws at once if deviceId is
 * absent. checkParam applies that same deviceId rule to objects built any other way.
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
@MpaasClassInfo(
    BundleName = "multiplatform-open-device-mpaas_open_device_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "开放设备API服务"
)
class BluetoothMakeBluetoothPairParam : TeclaAPIEntity() {

    var deviceId: String? = null
    var pin: String? = null
    /**
     * Defaults to 20 here and in createFromMap, so a missing timeout gives the same value on both
     * paths.
     */
    var timeout: Int? = 20

    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if(deviceId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")
        }
    }

    override fun toJsonString(): String {
        // encodeDefaults makes the default timeout and any null fields appear in the output
        // instead of being left out.
        val json = Json {
            encodeDefaults = true
        }
        return json.encodeToString(this)
    }

    companion object {

        fun transformToSelf(jsonString: String): BluetoothMakeBluetoothPairParam? {
            val json = Json {
                encodeDefaults = true
            }
            return try {
                // Any parse or type error yields null instead of an exception, and deviceId is not
                // checked here, so callers should still call checkParam.
                json.decodeFromString<BluetoothMakeBluetoothPairParam?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        fun createFromMap(pair: Map<String, Any>) : BluetoothMakeBluetoothPairParam {
            val obj = BluetoothMakeBluetoothPairParam()
            obj.deviceId = TeclaUtils.getStringValueOrDefault(pair, "deviceId", null)
            if(obj.deviceId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")
            }
            obj.pin = TeclaUtils.getStringValueOrDefault(pair, "pin", null)
            obj.timeout = TeclaUtils.getIntValueOrDefault(pair, "timeout", 20)
            return obj
        }
    }

    /**
     * Uses the same keys createFromMap reads, so this map can be fed back in to rebuild the
     * object.
     */
    override fun toMapData(): Map<String, Any?> {
        return mapOf(
            "deviceId" to deviceId,
            "pin" to pin,
            "timeout" to timeout
        )
    }
}
