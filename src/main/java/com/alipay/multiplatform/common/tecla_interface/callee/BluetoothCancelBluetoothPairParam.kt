/*
 * Holds the deviceId parameter of a request to cancel Bluetooth pairing, and converts it between a
 * string-keyed map, JSON text and the object. createFromMap and checkParam throw a paramsInvalid
 * error when deviceId is null. transformToSelf is the lenient path: it ignores unknown keys and
 * returns null instead of throwing.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable as q

@q
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
class BluetoothCancelBluetoothPairParam : TeclaAPIEntity() {
    companion object {
        fun createFromMap(params: Map<String, Any?>?): BluetoothCancelBluetoothPairParam {
            val args = BluetoothCancelBluetoothPairParam()
            args.deviceId = TeclaUtils.getStringValueOrDefault(params, "deviceId", null)
            // When the lookup falls back to its null default, such as with an empty map, this
            // throws rather than returning an object with no device.
            if (args.deviceId == null) {
                throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")
            }
            return args
        }

        // Returns null when the string cannot be decoded.
        fun transformToSelf(jsonString: String): BluetoothCancelBluetoothPairParam? {
            val json = Json {
                ignoreUnknownKeys = true
            }
            var jsonObject: BluetoothCancelBluetoothPairParam? = null
            try {
                json.serializersModule
                // The nullable serializer lets a JSON null literal decode to null. Any decoding
                // exception is swallowed, so callers cannot tell bad input from null.
                jsonObject = json.decodeFromString(serializer().nullable, jsonString)
            } catch (e: Exception) {
            }
            return jsonObject
        }
    }

    var deviceId: String? = null
        set(value) {
            field = value
        }

    /**
     * This repeats the createFromMap rule for objects built by the constructor or by
     * transformToSelf, where deviceId may still be null.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
        if (deviceId == null) {
            throw TeclaErrorResult.StandardError.paramsInvalid("deviceId 参数必传！")
        }
    }

    override fun toJsonString(): String? {
        val json = Json {
            ignoreUnknownKeys = true
        }
        json.serializersModule
        // This Json leaves encodeDefaults off, so a null deviceId matches its default and is
        // omitted from the output.
        return json.encodeToString(serializer(), this)
    }

    override fun toMapData(): Map<String, Any?> {
        // Unlike the JSON form, the map keeps the key even when its value is null.
        return mapOf("deviceId" to deviceId)
    }
}
